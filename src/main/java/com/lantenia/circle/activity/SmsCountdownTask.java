/*
 * Timer task that, on each tick, posts an SmsCountdownUpdater to the login activity's UI thread so
 * view changes happen there.
 */
package com.lantenia.circle.activity;

import java.util.TimerTask;

final class SmsCountdownTask extends TimerTask {

	SendSmsCodeTask sendSmsTask;

	SmsCountdownTask(SendSmsCodeTask sendSmsTask) {
		this.sendSmsTask = sendSmsTask;
	}

	@Override
	public final void run() {
		sendSmsTask.loginActivity.runOnUiThread(new SmsCountdownUpdater(this));
	}
}
