package com.lantenia.circle.activity;

import android.widget.ListView;

/**
 * 下拉刷新事件监听
 *
 */
final class CircleListByJoinedRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
	private CircleListByJoinedActivity activity;

	CircleListByJoinedRefreshListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {

		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleListByJoinedTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}
}
