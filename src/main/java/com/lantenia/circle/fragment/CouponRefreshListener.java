/*
 * On pull to refresh, cancels any earlier load task and starts a first-page reload. A cancelled
 * task's onPostExecute never runs, so it cannot append old rows.
 */
package com.lantenia.circle.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新
 */
final class CouponRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	private CouponFragment fragment;

	CouponRefreshListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new CouponListTask(fragment);
		fragment.loadTask.execute(0);
	}
	

}
