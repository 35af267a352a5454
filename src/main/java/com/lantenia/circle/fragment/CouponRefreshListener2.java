/*
 * Pull-to-refresh handler that cancels any current load task and starts a reload from the first
 * page.
 */
package com.lantenia.circle.fragment;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CouponRefreshListener2 implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	private UnusedCouponFragment fragment;

	CouponRefreshListener2(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.loadTask != null) {
			// A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a pending
			// append result does not get mixed into the new list.
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new CouponListTask3(fragment);
		fragment.loadTask.execute(new Integer[] { 0 });

	}
}
