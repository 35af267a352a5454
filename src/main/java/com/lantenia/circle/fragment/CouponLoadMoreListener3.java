package com.lantenia.circle.fragment;

import android.os.AsyncTask;

final class CouponLoadMoreListener3 implements
		com.handmark.pulltorefresh.library.i {
	private UnusedCouponFragment fragment;

	CouponLoadMoreListener3(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		if (fragment.pageCount > fragment.page) {
			if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			fragment.loadTask = new CouponListTask3(fragment);
			fragment.loadTask.execute(new Integer[] { 1 });
		}

	}

}
