/*
 * Reloads the theme list from its first page when a broadcast with the theme-refresh action
 * arrives.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新主题列表广播
 * 
 */
final class ThemeRefreshReceiver 
	extends
	BroadcastReceiver 
{
	/**
	 * 私有构造函数
	 */
	private ThemeRefreshReceiver()
	{
		super();
	}
	
	/**
	 * 所属Fragment
	 */
	private CircleThemeFragment fragment;

	/**
	 * 构造函数
	 */
	ThemeRefreshReceiver(CircleThemeFragment partyFragment) 
	{
		this();
		this.fragment = partyFragment;
	}
	
	
	@Override
	public void onReceive(Context arg0, Intent arg1) 
	{
		// Comparing from the constant's side means an intent with no action is ignored instead of
		// throwing, and any other action is ignored as well.
		if ("com.lantenia.service.ACTION_REFRESH_THEME".equals(arg1.getAction())) 
		{
			fragment.loadTask = new ThemeListTask(fragment);
			fragment.loadTask.execute(0);
		}
	}
	
}
