/*
 * Restarts the friend dynamics list from its first page when the user pulls to refresh, replacing
 * the fragment's current load task with a new mode 0 task.
 */
package com.lantenia.circle.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 好友动态Fragment刷新事件
 * 
 */
final class DynamicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> 
{
	/**
	 * 私有构造函数
	 */
	private DynamicRefreshListener()
	{
		super();
	}
	
	/**
	 * 所属Fragment
	 */	
	private DynamicListFragment fragment;

	/**
	 * 构造函数
	 * @param dynamicFragment 所属Fragment
	 */
	DynamicRefreshListener(DynamicListFragment dynamicFragment) 
	{
		this();
		this.fragment = dynamicFragment;
	}
	
	/**
	 * 下拉刷新,重新加载动态
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) 
	{
		//取消未完成的任务
		if(fragment.loadTask != null)
		{			
			// cancel(true) on a task that has already finished just returns false, and AsyncTask
			// does not call onPostExecute for a cancelled task.
			fragment.loadTask.cancel(true);	
		}
		//加载数据
		fragment.loadTask = new DynamicListTask(fragment);
		fragment.loadTask.execute(0);
	}

}
