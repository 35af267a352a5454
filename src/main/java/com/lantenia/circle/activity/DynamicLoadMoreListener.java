/*
 * Loads the next page of DynamicActivity's list (mode 1) when its last item comes into view,
 * provided pageIndex is below pageCount and no DynamicListTask is running.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DynamicLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener
{
	private DynamicActivity activity;
	DynamicLoadMoreListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible()
	{
		if (activity.pageCount > activity.pageIndex) 
		{
			if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
			{
				return;
			}
			activity.loadTask = new DynamicListTask(activity);
			activity.loadTask.execute(new Integer[] { 1 });
		}
	}
}
