/*
 * Reloads page 1 when the error view's retry button is tapped, replacing loadTask with a new
 * ExpiredCouponTask without cancelling the previous one.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 重新请求数据
 * 
 */
final class ExpiredRetryListener implements OnClickListener {

	private ExpiredCouponFragment fragment;

	ExpiredRetryListener(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadTask = new ExpiredCouponTask(fragment);
		fragment.loadTask.execute(0);
	}
}
