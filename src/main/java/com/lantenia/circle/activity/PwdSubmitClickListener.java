/*
 * Checks the password form on click and, if it passes, starts SetPwdTask with the values stored on
 * the activity.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;

/**
 * @功能 提交密码设置
 * 
 */
final class PwdSubmitClickListener implements View.OnClickListener {

	private UserPwdActivity activity;

	PwdSubmitClickListener(UserPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The values are trimmed and stored on the activity, where SetPwdTask reads them for the
		// request.
		activity.pwd = activity.pwdInput.getText().toString().trim();
		activity.confirmPwd = activity.pwdConfirmInput.getText().toString().trim();
		activity.smsCode = activity.smsCodeInput.getText().toString().trim();

		// The check runs on confirmPwd: it must be exactly six characters and pass isValidPwd, or
		// the format toast is shown and nothing is sent.
		if (activity.confirmPwd.length() != 6
				|| !CircleUtils.isValidPwd(activity.confirmPwd)) {
			Toast.makeText(activity.context, R.string.pwd_valid_format1,
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(activity.smsCode)) {
			Toast.makeText(activity.context, R.string.sms_code_hint,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The button stays disabled while the request runs, so repeated taps start no second task.
		// SetPwdTask enables it again when it finishes.
		activity.submitButton.setEnabled(false);
		new SetPwdTask(activity, (byte) 0).execute(new Void[0]);
	}

}
