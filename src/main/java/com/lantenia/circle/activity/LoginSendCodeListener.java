/*
 * Resend-code handler that starts a new SendSmsCodeTask only when no countdown is running and
 * otherwise shows a wait toast.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

final class LoginSendCodeListener implements View.OnClickListener {

	private LoginActivity loginActivity;

	LoginSendCodeListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		// Only request a new code once the previous countdown has run out
		if (this.loginActivity.elapsedSeconds <= 0) {
			// Set before the task starts, so a quick second click sees a positive value and is
			// refused.
			this.loginActivity.elapsedSeconds = this.loginActivity.countdownSeconds;
			this.loginActivity.sendSmsCodeTask = new SendSmsCodeTask(this.loginActivity, (byte) 0);
			this.loginActivity.sendSmsCodeTask.execute();
		} else {
			Toast.makeText(this.loginActivity.context, "您的验证码短信已经发送，请耐心等待", Toast.LENGTH_SHORT).show();
		}
	}
}
