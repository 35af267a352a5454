/*
 * Pull-to-refresh handler for DynamicActivity that cancels any previous DynamicListTask, then
 * starts a new one in reload mode (0) and records it in activity.loadTask.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class DynamicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private DynamicActivity activity;
	DynamicRefreshListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		if (activity.loadTask != null)
		{
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new DynamicListTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}
}
