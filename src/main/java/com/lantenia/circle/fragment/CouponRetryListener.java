/*
 * Click handler for the coupon error view's retry button; it starts a new first-page load and
 * stores it in loadTask.
 */
package com.lantenia.circle.fragment;

import android.view.View;

/**
 * 重试按钮处理
 */
final class CouponRetryListener implements View.OnClickListener {
	private CouponFragment fragment;

	CouponRetryListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadTask = new CouponListTask(fragment);
		fragment.loadTask.execute(0);
	}
}
