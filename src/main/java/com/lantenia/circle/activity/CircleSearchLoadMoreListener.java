/*
 * Loads the next page of circle search results when the list's last item scrolls into view.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CircleSearchLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private CircleSearchActivity activity;

	CircleSearchLoadMoreListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	/** 加载下一页 */
	@Override
	public void onLastItemVisible() {
		activity.showProgress = 0;
		// 判断是否还有下一页
		if (activity.pageCount > activity.pageNo) {
			activity.searchTask = new CircleSearchTask(activity, (byte) 0);
			// 请求后台
			activity.searchTask.execute(1);
		}
	}
}
