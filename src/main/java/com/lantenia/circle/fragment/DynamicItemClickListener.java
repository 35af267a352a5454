/*
 * Opens the detail screen for a tapped row of the friend dynamics list, passing that dynamic's id
 * as the "dynamicId" extra; it reads the owning fragment's dynamics list and starts the activity
 * through the fragment.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.DynamicDeatilActivity;

/**
 * 好友动态列表点击事件
 * 
 */
final class DynamicItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * 私有构造函数
	 */
	private DynamicItemClickListener()
	{
		super();
	}
	
	/**
	 * 所属Fragment
	 */
	private DynamicListFragment fragment;
	
	/**
	 * 构造函数
	 */
	DynamicItemClickListener(DynamicListFragment dynamicFragment) 
	{
		this();
		this.fragment = dynamicFragment;
	}
	
	@Override
	public void onItemClick (
			AdapterView<?> arg0,
			View view, 
			int position,
			long id) 
	{
		if (!fragment.dynamics.isEmpty()) 
		{
			//页面跳转(进入动态详情)
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), DynamicDeatilActivity.class);
			Bundle mBundle = new Bundle();
			//传递动态Id
			mBundle.putInt("dynamicId", fragment.dynamics.get(position - 1).getDynamicId());
			intent.putExtras(mBundle);
			//页面跳转
			fragment.startActivity(intent);
		}
	}
}
