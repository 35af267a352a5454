/*
 * When the last row comes into view and page is below pageCount, starts a UserCoinListTask with 1,
 * which fetches page + 1 and appends it. For example, page 2 of 3 loads page 3, and at page 3
 * nothing happens.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UserCoinDetailLoadMoreListener implements
		PullToRefreshBase.OnLastItemVisibleListener {

	private UserCoinDetailActivity activity;

	UserCoinDetailLoadMoreListener(UserCoinDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		if (activity.pageCount > activity.page) {
			activity.loadTask = new UserCoinListTask(activity,
					((byte) (0)));
			activity.loadTask.execute(new Integer[] { 1 });
		}
	}
}
