/*
 * Fetches the next page of joined circles when the list's last item becomes visible, as long as
 * more pages remain.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 查看更过信息事件监听
 *
 */
final class CircleListByJoinedLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private CircleListByJoinedActivity activity;

	CircleListByJoinedLoadMoreListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// With pageTotal 5 and pageNo 5 nothing loads; a running load is left alone, so the same
		// page is not requested twice.
		if (activity.pageTotal > activity.pageNo) {
			if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			activity.loadTask = new CircleListByJoinedTask(activity);
			activity.loadTask.execute(new Integer[] { 1 });
		}
	}

}
