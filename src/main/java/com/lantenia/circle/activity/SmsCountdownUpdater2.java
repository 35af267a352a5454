/*
 * Performs one countdown step on the UI thread and updates the resend button text.
 */
package com.lantenia.circle.activity;

/**
 * @功能 实时跟新发送短信剩余秒数
 * 
 */
final class SmsCountdownUpdater2 implements Runnable {

	private SmsCountdownTask2 task;

	SmsCountdownUpdater2(SmsCountdownTask2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Each tick takes one second off. From 60, the first tick shows "59秒后重发". When the count
		// reaches 0, the timer is cancelled and the button is enabled again with the text "重发".
		task.task.activity.smsSentState--;

		task.task.activity.resendButton
				.setText(new StringBuilder()
						.append(task.task.activity.smsSentState).append("秒后重发")
						.toString());

		if (task.task.activity.smsSentState <= 0) {
			task.task.activity.countdownTimer.cancel();
			task.task.activity.resendButton.setText("重发");
			task.task.activity.resendButton.setEnabled(true);
		}
	}

}
