/*
 * When a coupon-used broadcast arrives, it finishes the self-coupon detail activity and then
 * broadcasts the coupon-refresh action. Intents with any other action are ignored.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponUsedReceiver extends BroadcastReceiver {
	private CouponSelfDetailActivity activity;

	 CouponUsedReceiver(CouponSelfDetailActivity ctx) {
		this.activity = ctx;
	}

	CouponUsedReceiver(CouponSelfDetailActivity ctx, byte ignored) {
		this(ctx);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.service.ACTION_USE_COUPON".equals(intent.getAction())) {
			activity.finish();
			Intent it = new Intent();
			it.setAction("com.lantenia.launcher.ACTION_REFRESH_COUPON");
			activity.sendBroadcast(it);
		}
	}

}
