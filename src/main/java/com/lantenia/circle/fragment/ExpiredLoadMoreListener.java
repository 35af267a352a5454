/*
 * Loads the next page of expired coupons when the list's last item becomes visible.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull上拉监听，加载下一页数据
 * 
 */
final class ExpiredLoadMoreListener implements
		PullToRefreshBase.OnLastItemVisibleListener {

	private ExpiredCouponFragment fragment;

	ExpiredLoadMoreListener(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		// Requests a page only while pages remain: with pageCount 3 and pageIndex 3, nothing is
		// requested.
		if (fragment.pageCount > fragment.pageIndex) {
			// While a task runs, no second request starts, so repeated callbacks during one load
			// do not skip pages.
			if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			fragment.loadTask = new ExpiredCouponTask(fragment);
			fragment.loadTask.execute(1);
		}
	}

}
