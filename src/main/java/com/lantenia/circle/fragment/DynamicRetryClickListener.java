/*
 * Reloads the friend dynamics from the first page when the error view's retry button is tapped.
 */
package com.lantenia.circle.fragment;

import android.view.View;

/**
 * 动态加载框点击事件
 * 
 */
final class DynamicRetryClickListener
	implements
		View.OnClickListener 
{
	/**
	 * 私有构造函数
	 */
	private DynamicRetryClickListener()
	{
		
	}

	/**
	 * 所属Fragment
	 */
	private DynamicListFragment fragment;
	
	/**
	 * 构造函数
	 */
	DynamicRetryClickListener(DynamicListFragment fragment)
	{
		this();
		this.fragment = fragment;
	}

	/**
	 * 重试加载数据
	 */
	@Override
	public void onClick(View v) 
	{
		// The previous loadTask is replaced without being cancelled.
		fragment.loadTask = new DynamicListTask(fragment);
		fragment.loadTask.execute(0);
	}
}
