/*
 * Runs on the UI thread once per countdown tick, lowering elapsedSeconds by one and showing the
 * remaining seconds on the resend button.
 */
package com.lantenia.circle.activity;

final class SmsCountdownUpdater implements Runnable {

	private SmsCountdownTask countdownTask;
	
	SmsCountdownUpdater(SmsCountdownTask countdownTask) {
		this.countdownTask = countdownTask;
	}

	@Override
	public final void run() {
		LoginActivity loginActivity = this.countdownTask.sendSmsTask.loginActivity;
		loginActivity.elapsedSeconds--;
		this.countdownTask.sendSmsTask.loginActivity.resendButton
				.setText(this.countdownTask.sendSmsTask.loginActivity.elapsedSeconds + "秒后重发");
		// A tick from 1 to 0 cancels countdownTimer, sets the resend text and enables the button
		// again.
		if (this.countdownTask.sendSmsTask.loginActivity.elapsedSeconds <= 0) {
			this.countdownTask.sendSmsTask.loginActivity.countdownTimer.cancel();
			this.countdownTask.sendSmsTask.loginActivity.resendButton.setText("重发");
			this.countdownTask.sendSmsTask.loginActivity.resendButton.setEnabled(true);
		}
	}
}
