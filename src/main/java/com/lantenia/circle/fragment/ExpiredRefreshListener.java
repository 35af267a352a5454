package com.lantenia.circle.fragment;

import android.widget.ListView;

/**
 * Pull下拉监听，重新请求数据
 * 
 */
final class ExpiredRefreshListener implements
		com.handmark.pulltorefresh.library.k<ListView> {

	private ExpiredCouponFragment fragment;

	ExpiredRefreshListener(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(
			com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new ExpiredCouponTask(fragment);
		fragment.loadTask.execute(0);
	}
}
