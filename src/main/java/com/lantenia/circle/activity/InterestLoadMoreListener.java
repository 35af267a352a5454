/*
 * When the last row becomes visible, quietly loads and appends the next circle page while pages
 * remain.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @see 加载更多监听器
 */
final class InterestLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private CircleListActivity activity;

	InterestLoadMoreListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.showProgress = 0;
		// Example: pageCount 3 with pageNo 2 starts a load of page 3.
		if (activity.pageCount > activity.pageNo) {
			activity.loadTask = new CircleListTask(activity);
			activity.loadTask.execute(1);
		}
	}

}
