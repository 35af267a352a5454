/*
 * Restarts the joined-circles list from page 1 when the user pulls to refresh.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新事件监听
 *
 */
final class CircleListByJoinedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private CircleListByJoinedActivity activity;

	CircleListByJoinedRefreshListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the older load's
		// result never reaches the list.
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleListByJoinedTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}
}
