/*
 * Reloads the coupon list from the first page when the coupon refresh broadcast arrives. The task
 * it starts is not stored as the fragment's loadTask, so the guards in the refresh and load-more
 * listeners do not see it.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponRefreshReceiver3 extends BroadcastReceiver {

	private UnusedCouponFragment fragment;

	CouponRefreshReceiver3(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.lantenia.launcher.ACTION_REFRESH_COUPON".equals(intent
				.getAction())) {
			new CouponListTask3(fragment).execute(new Integer[] { 0 });
		}
	}
}
