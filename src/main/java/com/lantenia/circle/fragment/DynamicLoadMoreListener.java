package com.lantenia.circle.fragment;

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
		if (fragment.pageCount > fragment.page) 
		{
			if(fragment.loadTask != null)
			{			
				fragment.loadTask.cancel(true);	
			}
			fragment.loadTask = new DynamicListTask(fragment);
			fragment.loadTask.execute(1);
		}
	}

}
