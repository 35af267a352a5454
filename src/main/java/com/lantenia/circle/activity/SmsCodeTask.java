/*
 * Requests an SMS verification code and updates the owning activity's fields. onPreExecute
 * disables the resend button, doInBackground calls the signed RPC method with the stored token and
 * parses its JSON reply, and onPostExecute starts a countdown or resets the sent state, shows the
 * message, then re-enables the button.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.SmsCallBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.util.Timer;

/**
 * @功能 发送短信验证码
 * 
 */
final class SmsCodeTask extends AsyncTask {

	UserPwdActivity activity;

	private SmsCodeTask(UserPwdActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not read; only the activity is stored.
	 */
	SmsCodeTask(UserPwdActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestSmsCode();
	}

	private SmsCallBean requestSmsCode() {
		SmsCallBean bean = null;
		try {
			String token = CircleUtils.getPreference(activity.context, "token",
					"");
			String sign = CircleUtils.getSign();
			String response = (String) activity.rpcClient.invoke(
					"getSmsAuthCodeByToken", new Object[] { token, sign });
			Gson gson = new Gson();
			bean = gson.fromJson(response, SmsCallBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	@Override
	protected final void onPostExecute(Object result) {
		SmsCallBean bean = (SmsCallBean) result;
		if (bean != null) {
			if (bean.getError() == 0 && bean.getResult() != null) {
				// 开始倒计时
				activity.countdownSeconds = bean.getResult().getSendInterval();
				activity.smsSentState = activity.countdownSeconds;
				activity.countdownTimer = new Timer();
				activity.countdownTimer.schedule(new SmsCountdownTask2(this),
						1000, 1000);
			} else {
				activity.smsSentState = 0;
			}
			Toast.makeText(activity.context, bean.getMessage(),
					Toast.LENGTH_LONG).show();
		} else {
			activity.smsSentState = 0;
			Toast.makeText(activity.context, R.string.error_nonetwork,
					Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, undoing the disable from onPreExecute.
		activity.resendButton.setEnabled(true);
	}

	@Override
	protected final void onPreExecute() {
		activity.resendButton.setEnabled(false);
	}

}
