/*
 * When the last row becomes visible, starts a load of the next friend-joined page without the
 * progress dialog, as long as more pages remain and no load task is running.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @see 朋友加入的圈子页面加载更多监听器
 */
final class FriendJoinedLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private CircleListByFriendJoinedActivity activity;

	FriendJoinedLoadMoreListener(CircleListByFriendJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.showProgress = 0;
		// Example: pageCount 5 with pageNo 5 loads nothing; pageNo 4 loads page 5.
		if (activity.pageCount > activity.pageNo) {
			if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			activity.loadTask = new CircleListByFriendJoinedTask(activity);
			activity.loadTask.execute(1);
		}
	}

}
