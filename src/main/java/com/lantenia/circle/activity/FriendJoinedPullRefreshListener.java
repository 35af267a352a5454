/*
 * On pull-to-refresh, cancels any earlier friend-joined load and reloads from page one without the
 * progress dialog.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @see 刷新监听器
 */
final class FriendJoinedPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private CircleListByFriendJoinedActivity activity;

	FriendJoinedPullRefreshListener(CircleListByFriendJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.showProgress = 0;
		if (activity.loadTask != null) {
			// A cancelled AsyncTask never reaches onPostExecute, so the older task cannot
			// overwrite the list after the new one.
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleListByFriendJoinedTask(activity);
		activity.loadTask.execute(0);
	}

}
