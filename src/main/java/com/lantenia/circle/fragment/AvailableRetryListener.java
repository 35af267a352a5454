/*
 * Restarts loading when the error view's retry button is tapped, replacing loadTask with a new
 * CouponListTask2 run with argument 0.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 重新请求数据
 * 
 */
final class AvailableRetryListener implements OnClickListener {
	
	private AvailableCouponFragment fragment;

	AvailableRetryListener(AvailableCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadTask = new CouponListTask2(fragment);
		fragment.loadTask.execute(0);
	}
}
