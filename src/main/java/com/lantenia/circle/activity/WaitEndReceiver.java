/*
 * Broadcast receiver for the waiting screen. On the ACTION_WAIT_END action it opens
 * CircleMainActivity and finishes the waiting activity; it ignores every other action.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @功能 通知进入圈子动态界面
 * 
 */
final class WaitEndReceiver extends BroadcastReceiver {

	private WaitActivity activity;

	private WaitEndReceiver(WaitActivity activity) {
		this.activity = activity;
	}

	WaitEndReceiver(WaitActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The constant is on the left of equals, so a null action just fails the check.
		if ("com.lantenia.service.ACTION_WAIT_END".equals(intent.getAction())) {
			Intent intentx = new Intent(activity, CircleMainActivity.class);
			activity.startActivity(intentx);
			activity.finish();
		}
	}

}
