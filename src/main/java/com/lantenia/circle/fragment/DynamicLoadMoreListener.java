package com.lantenia.circle.fragment;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 好友动态Fragment加载更多事件
 * 
 */
final class DynamicLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{

	/**
	 * 所属Fragment
	 */
	private DynamicListFragment fragment;
	
	/**
	 * 构造函数
	 */
	DynamicLoadMoreListener(DynamicListFragment dynamicFragment)
	{
		this.fragment = dynamicFragment;
	}
	
	@Override
	public void onLastItemVisible() 
	{
		// More pages exist only while pageCount exceeds page: with pageCount 3 and page 3 nothing
		// loads. Mode 1 asks for the next page.
		if (fragment.pageCount > fragment.page) 
		{
			// A load that is still running keeps its page; it is not cancelled for another.
			if(fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING)
			{
				return;
			}
			fragment.loadTask = new DynamicListTask(fragment);
			fragment.loadTask.execute(1);
		}
	}

}
