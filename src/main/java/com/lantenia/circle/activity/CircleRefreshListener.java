/*
 * Pull-to-refresh handler that sets showProgress to 0, cancels any load in flight and starts a
 * reload from the first page (mode 0), keeping the new task in activity.loadTask.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CircleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private CircleUserCircleActivity activity;
	CircleRefreshListener(CircleUserCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		activity.showProgress = 0;
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleUserCircleTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}
}
