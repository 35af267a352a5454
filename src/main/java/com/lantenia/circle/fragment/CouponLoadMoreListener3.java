/*
 * Loads the next coupon page in append mode (argument 1) when the last row becomes visible, but
 * only while pageCount exceeds page.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CouponLoadMoreListener3 implements
		PullToRefreshBase.OnLastItemVisibleListener {
	private UnusedCouponFragment fragment;

	CouponLoadMoreListener3(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLastItemVisible() {
		if (fragment.pageCount > fragment.page) {
			// A load that is still running is left alone. Otherwise repeated last-item events
			// would start a second task that advances page again.
			if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			fragment.loadTask = new CouponListTask3(fragment);
			fragment.loadTask.execute(new Integer[] { 1 });
		}

	}

}
