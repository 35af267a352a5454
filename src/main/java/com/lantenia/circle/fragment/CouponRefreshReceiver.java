/*
 * Reloads the first coupon page when the coupon-refresh broadcast arrives.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收通知，刷新数据
 */
final class CouponRefreshReceiver extends BroadcastReceiver {
	private CouponFragment fragment;

	CouponRefreshReceiver(CouponFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored; the new task replaces the reference in loadTask.
		if ("com.lantenia.launcher.ACTION_REFRESH_COUPON".equals(intent
				.getAction())) {
			fragment.loadTask = new CouponListTask(fragment);
			fragment.loadTask.execute(0);
		}
	}
}
