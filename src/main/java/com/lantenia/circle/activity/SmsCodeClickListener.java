/*
 * Starts sending an SMS code on click unless a countdown is still running.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.Toast;

/**
 * @功能 发送验证码
 * 
 */
final class SmsCodeClickListener implements View.OnClickListener {

	private UserPwdActivity activity;

	SmsCodeClickListener(UserPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// smsSentState holds the remaining countdown seconds. It is set to countdownSeconds before
		// the task starts, so a second tap while it is above zero only shows the wait toast.
		if (activity.smsSentState <= 0) {
			activity.smsSentState = activity.countdownSeconds;
			new SmsCodeTask(activity, (byte) 0).execute(new Void[0]);
		} else {
			Toast.makeText(activity.context, "您的验证码短信已经发送，请耐心等待",
					Toast.LENGTH_SHORT).show();
		}
	}

}
