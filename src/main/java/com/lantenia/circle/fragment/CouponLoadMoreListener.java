/*
 * Fetches the next coupon page when the list is scrolled to its end.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载更多
 */
final class CouponLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private CouponFragment fragment;

	CouponLoadMoreListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		// Runs only while pages remain: with totalPages 5, pageIndex 3 loads page 4 and pageIndex
		// 5 does nothing. A running task blocks a second request.
		if (fragment.totalPages > fragment.pageIndex) {
			if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			fragment.loadTask = new CouponListTask(fragment);
			fragment.loadTask.execute(1);
		}
	}

}
