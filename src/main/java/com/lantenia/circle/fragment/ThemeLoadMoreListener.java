/*
 * Requests the next page of themes when the last row becomes visible, but only while pageCount is
 * greater than page.
 */
package com.lantenia.circle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 圈子详情--主题Fragment加载更多事件
 * 
 */
final class ThemeLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{

	/**
	 * 所属Fragment
	 */
	private CircleThemeFragment fragment;
	
	/**
	 * 构造函数
	 */
	ThemeLoadMoreListener(CircleThemeFragment partyFragment)
	{
		this.fragment = partyFragment;
	}
	
	@Override
	public void onLastItemVisible() 
	{
		if (fragment.pageCount > fragment.page) 
		{
			// Each call starts a new task and replaces loadTask; page itself advances only inside
			// that task's doInBackground.
			fragment.loadTask = new ThemeListTask(fragment);
			fragment.loadTask.execute(1);
		}
	}

}
