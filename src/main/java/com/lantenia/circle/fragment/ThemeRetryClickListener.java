/*
 * Restarts the theme list from page 1 (mode 0) whenever the view it listens to is clicked.
 */
package com.lantenia.circle.fragment;

import android.view.View;

/**
 * 主题加载框点击事件
 * 
 */
final class ThemeRetryClickListener
	implements
		View.OnClickListener 
{
	/**
	 * 私有构造函数
	 */
	private ThemeRetryClickListener()
	{
		
	}

	/**
	 * 所属Fragment
	 */
	private CircleThemeFragment fragment;
	
	/**
	 * 构造函数
	 */
	ThemeRetryClickListener(CircleThemeFragment fragment)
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
		// The new task replaces loadTask without cancelling the old one.
		fragment.loadTask = new ThemeListTask(fragment);
		fragment.loadTask.execute(0);
	 }
}
