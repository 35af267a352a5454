package com.lantenia.circle.fragment;

import android.widget.ListView;

final class CouponRefreshListener2 implements
		com.handmark.pulltorefresh.library.k<ListView> {

	private UnusedCouponFragment fragment;

	CouponRefreshListener2(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new CouponListTask3(fragment);
		fragment.loadTask.execute(new Integer[] { 0 });

	}
}
