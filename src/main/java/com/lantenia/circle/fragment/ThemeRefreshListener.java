/*
 * Reloads the theme list from page 1 on pull-to-refresh, first stamping the pull header with the
 * current time as its last-updated label.
 */
package com.lantenia.circle.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 圈子详情--主题Fragment刷新事件
 * 
 */
final class ThemeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> 
{
	/**
	 * 私有构造函数
	 */
	private ThemeRefreshListener()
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
	ThemeRefreshListener(CircleThemeFragment partyFragment) 
	{
		this();
		this.fragment = partyFragment;
	}
	
	/**
	 * 下拉刷新,重新加载主题
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		// 显示最后更新的时间  
		String label =  DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),	DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
		// The label shows date and time in abbreviated form, formatted with the fragment's
		// activity as context.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		//加载数据
		fragment.loadTask = new ThemeListTask(fragment);
		// The new task replaces loadTask; the earlier one is not cancelled here.
		fragment.loadTask.execute(0);
	}

}
