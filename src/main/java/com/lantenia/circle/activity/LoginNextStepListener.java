/*
 * Drives the next button through three stages chosen by LoginActivity.authState. Each stage reads
 * the input fields into LoginActivity, and a failed check shows a toast and stops there. When the
 * checks pass, a stage starts its next step: a confirmation dialog before sending an SMS code, a
 * MobileVerifyTask, or a LoginVerifyTask. The tasks read the values stored here, so the fields
 * must be set before execute.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.CustomAlertDialog;

import java.util.regex.Pattern;

final class LoginNextStepListener implements View.OnClickListener {
	
	/**
	 * Package-visible so LoginConfirmSendListener can reach the activity.
	 */
	final LoginActivity loginActivity;

	LoginNextStepListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		// 0: request the SMS code, 1: check the SMS code, 2: submit the identity data
		switch (this.loginActivity.authState) {
		case 0:
			this.loginActivity.mobile = this.loginActivity.phoneInput.getText().toString().trim();
			String phone = this.loginActivity.mobile;
			// Needs 11 digits in all. For example, 13812345678 matches, while 15412345678 and
			// 12812345678 do not.
			if (!Pattern.compile("^((13[0-9])|(15[^4,\\D])|(14[57])|(17[0])|(17[1])|(17[7])|(18[0,0-9]))\\d{8}$")
					.matcher(phone).matches()) {
				Toast.makeText(this.loginActivity.context,
						this.loginActivity.getResources().getString(R.string.verify_mobilePhone_error),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Nothing is sent yet; the SMS task starts only if the user confirms in this dialog.
			new CustomAlertDialog(this.loginActivity.context).builder(false)
					.setTitle("温馨提示")
					.setMsg("确认后将发送短信验证码到您的手机号码：" + this.loginActivity.mobile)
					.setPositiveButton("确认", new LoginConfirmSendListener(this))
					.setNegativeButton("取消", new LoginCancelSendListener(this)).setCanceledOnTouchOutside(false)
					.show();
			break;
		case 1:
			// Stored before the empty check so MobileVerifyTask sends the trimmed code.
			this.loginActivity.smsCode = this.loginActivity.smsCodeInput.getText().toString().trim();
			if (TextUtils.isEmpty(this.loginActivity.smsCode)) {
				Toast.makeText(this.loginActivity.context,
						this.loginActivity.getResources().getString(R.string.sms_code_empty), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			this.loginActivity.mobileVerifyTask = new MobileVerifyTask(this.loginActivity, (byte) 0);
			this.loginActivity.mobileVerifyTask.execute();
			break;
		case 2:
			this.loginActivity.mobile = this.loginActivity.phoneInput.getText().toString().trim();
			this.loginActivity.realName = this.loginActivity.telInput.getText().toString().trim();
			this.loginActivity.idNumber = this.loginActivity.idCardInput.getText().toString().trim();
			if (TextUtils.isEmpty(this.loginActivity.idNumber)) {
				Toast.makeText(this.loginActivity.context,
						this.loginActivity.getResources().getString(R.string.verify_idcard_empty), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// The realName field is required only when agreed is false; when agreed is true,
			// LoginVerifyTask sends the mobile number in its place.
			if (!this.loginActivity.agreed && TextUtils.isEmpty(this.loginActivity.realName)) {
				Toast.makeText(this.loginActivity.context,
						this.loginActivity.getResources().getString(R.string.verify_phone_empty), Toast.LENGTH_SHORT)
						.show();
				break;
			}
			this.loginActivity.loginVerifyTask = new LoginVerifyTask(this.loginActivity, (byte) 0);
			this.loginActivity.loginVerifyTask.execute();
			break;
		}
	}
}
