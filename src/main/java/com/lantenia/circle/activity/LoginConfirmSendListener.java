/*
 * Positive-button handler of the send-SMS dialog. It builds a fresh SendSmsCodeTask, stores it on
 * LoginActivity and executes it, because an AsyncTask can run only once.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class LoginConfirmSendListener implements View.OnClickListener {

	private LoginNextStepListener nextStepListener;
	
	LoginConfirmSendListener(LoginNextStepListener stepListener) {
		nextStepListener = stepListener;
	}

	@Override
	public final void onClick(View v) {
		nextStepListener.loginActivity.sendSmsCodeTask = new SendSmsCodeTask(this.nextStepListener.loginActivity, (byte) 0);
		nextStepListener.loginActivity.sendSmsCodeTask.execute();
	}
}
