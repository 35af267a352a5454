/*
 * Dial button handler: cancels the countdown so it cannot place a second call, starts ACTION_CALL
 * to the fixed tel: URI, and closes the confirm screen.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

final class SosCallDialListener implements OnClickListener {

	private SosCallConfirm activity;

	SosCallDialListener(SosCallConfirm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.countDownTimer.cancel();
		Intent intent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:000000000000"));
		activity.startActivity(intent);
		activity.finish();
	}

}
