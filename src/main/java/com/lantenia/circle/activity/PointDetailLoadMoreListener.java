/*
 * Fetches the next page of point records when the last list item scrolls into view.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @功能 加载更多记录事件
 * 
 */
final class PointDetailLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private UserPointaDetailActivity activity;

	PointDetailLoadMoreListener(UserPointaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		// Loads only while pages remain. For example, pageNo 2 with pageCount 3 starts a mode 1
		// task that moves pageNo to 3, and after that this check fails until a refresh resets
		// pageNo.
		if (activity.pageCount > activity.pageNo) {
			activity.loadTask = new UserScoreListTask(activity, (byte) 0);
			activity.loadTask.execute(new Integer[] { 1 });
		}
	}

}
