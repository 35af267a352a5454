/*
 * Reloads the expired coupon list from page 1 whenever the coupon refresh action is broadcast, by
 * starting a new ExpiredCouponTask.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ExpiredCouponReceiver extends BroadcastReceiver {

	private ExpiredCouponFragment fragment;

	ExpiredCouponReceiver(ExpiredCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String actionString = intent.getAction();
		// With the constant on the left, an intent whose action is null is simply ignored.
		if ("com.lantenia.launcher.ACTION_REFRESH_COUPON".equals(actionString)) {
			// This task is not stored in loadTask, so the refresh and load-more listeners neither
			// see nor cancel it.
			ExpiredCouponTask dataLoadTask = new ExpiredCouponTask(fragment);
			dataLoadTask.execute(0);
		}
	}
}
