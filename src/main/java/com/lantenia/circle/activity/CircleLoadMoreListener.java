/*
 * When the list's last item comes into view, requests the next page (mode 1) of the user's
 * circles. It does nothing if pageNo has reached pageCount or a load is still running.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CircleLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private CircleUserCircleActivity activity;
	CircleLoadMoreListener(CircleUserCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		activity.showProgress = 0;
		if (activity.pageCount > activity.pageNo) {
			if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			activity.loadTask = new CircleUserCircleTask(activity);
			activity.loadTask.execute(new Integer[] { 1 });
		}
	}
}
