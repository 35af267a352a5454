/*
 * On a pull-down refresh, cancels any load task still held by the fragment, then starts a new
 * ExpiredCouponTask that reloads page 1 and stores it in loadTask.
 */
package com.lantenia.circle.fragment;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull下拉监听，重新请求数据
 * 
 */
final class ExpiredRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	private ExpiredCouponFragment fragment;

	ExpiredRefreshListener(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// A cancelled AsyncTask does not run onPostExecute, so an older request cannot apply its
		// result after the new one starts.
		if (fragment.loadTask != null) {
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new ExpiredCouponTask(fragment);
		fragment.loadTask.execute(0);
	}
}
