/*
 * Opens ThemeDetailActivity for a tapped row of the circle's theme list, passing the theme's id
 * under the "themeId" extra and starting it through the fragment.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.ThemeDetailActivity;

/**
 * 圈子详情--主题Fragment详细点击事件
 * 
 */
final class ThemeItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * 私有构造函数
	 */
	private ThemeItemClickListener()
	{
		super();
	}
	
	/**
	 * 所属Fragment
	 */
	private CircleThemeFragment fragment;
	
	/**
	 * 构造函数
	 * @param partyFragment 所属Fragment
	 */
	ThemeItemClickListener(CircleThemeFragment partyFragment) 
	{
		this();
		this.fragment = partyFragment;
	}
	
	@Override
	public void onItemClick (
			AdapterView<?> arg0,
			View view, 
			int position,
			long id) 
	{
		// An empty themes list opens nothing; otherwise position is one ahead of the list index,
		// so position 1 reads themes index 0.
		if (!fragment.themes.isEmpty()) 
		{
			//页面跳转(进入主题详情)
			int themeId = fragment.themes.get(position - 1).getThemeId();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ThemeDetailActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putInt("themeId", themeId);
			intent.putExtras(mBundle);
			//页面跳转
			fragment.startActivity(intent);
		}
	}
	
}
