/*
 * Timer tick that runs on the timer's thread and passes each countdown step to the UI thread
 * through the activity held by the SmsCodeTask.
 */
package com.lantenia.circle.activity;

import java.util.TimerTask;

/**
 * @功能 倒计时
 * 
 */
final class SmsCountdownTask2 extends TimerTask {

	SmsCodeTask task;

	SmsCountdownTask2(SmsCodeTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.runOnUiThread(new SmsCountdownUpdater2(this));
	}

}
