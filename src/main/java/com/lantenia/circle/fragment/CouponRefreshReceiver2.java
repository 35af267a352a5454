/*
 * Reloads the coupon list from page 1 when a broadcast with the refresh-coupon action arrives, and
 * ignores any other action. The task started here is not saved as the fragment's loadTask.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，收到刷新优惠券的广播时重新加载
 *
 */
final class CouponRefreshReceiver2 extends BroadcastReceiver {
	private AvailableCouponFragment fragment;
	CouponRefreshReceiver2(AvailableCouponFragment availableCouponFragment) {
		this.fragment =  availableCouponFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.launcher.ACTION_REFRESH_COUPON"
                .equals(intent.getAction())) {
			 new CouponListTask2(fragment).execute(0);
        }

		
	}

}
