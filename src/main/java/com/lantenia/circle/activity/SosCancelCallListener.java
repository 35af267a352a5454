/*
 * Cancels the countdown timer if one exists, so no automatic call follows, then finishes the SOS
 * confirm screen.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SosCancelCallListener implements OnClickListener {

	private SosCallConfirm activity;

	SosCancelCallListener(SosCallConfirm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.countDownTimer != null) {
			activity.countDownTimer.cancel();
		}
		activity.finish();
	}

}
