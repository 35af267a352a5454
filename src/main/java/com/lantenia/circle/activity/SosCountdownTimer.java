/*
 * Counts down on the SOS screen, shows the seconds left, and places the call when time runs out.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

final class SosCountdownTimer extends CountDownTimer {

	private SosCallConfirm activity;

	public SosCountdownTimer(SosCallConfirm activity, long millisInFuture, long countDownInterval) {
		// The super call fixes the countdown at 6000 ms with a tick every 1000 ms.
		super(6000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// On finish, shows 0, updates the status text, calls the fixed tel: URI with ACTION_CALL
		// and closes the screen.
		activity.countdownView.setText("0");
		activity.dialInfoView.setText("GIS求救信号发送中 ..");
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:000000000000"));
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division gives whole seconds left; for example, 4999 ms shows 4.
		activity.countdownView.setText(millisUntilFinished / 1000 + "");
		activity.dialInfoView.setText(millisUntilFinished / 1000 + "秒后拨打紧急呼叫");
	}
}
