/*
 * Error-state retry handler. It starts a new CouponListTask3 from the first page and stores it as
 * the fragment's loadTask, so the refresh listener can cancel it.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class UnusedCouponRetryListener implements OnClickListener {

	private UnusedCouponFragment fragment;

	UnusedCouponRetryListener(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.loadTask = new CouponListTask3(fragment);
		fragment.loadTask.execute(new Integer[] { 0 });

	}

}
