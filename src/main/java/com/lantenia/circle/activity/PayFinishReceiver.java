/*
 * Broadcast receiver that finishes the PayActivity when it receives ACTION_PAY_FINISH; it ignores
 * other actions and prints any exception.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayFinishReceiver extends BroadcastReceiver {

	private PayActivity activity;

	 PayFinishReceiver(PayActivity activity) {
		this.activity = activity;
	}

	PayFinishReceiver(PayActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Putting the constant first makes a null action simply fail the check.
			if ("com.lantenia.service.ACTION_PAY_FINISH".equals(intent.getAction())) {
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
