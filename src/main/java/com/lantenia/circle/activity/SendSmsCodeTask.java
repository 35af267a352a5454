/*
 * Requests an SMS verification code off the UI thread and writes the outcome into the owning
 * LoginActivity's fields. onPreExecute locks the phone input and both buttons, doInBackground
 * calls the remote service and parses its JSON reply, and onPostExecute starts a one-second
 * countdown on success, shows a toast and unlocks the buttons.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.SmsCallBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import java.util.Timer;

final class SendSmsCodeTask extends AsyncTask {
	
	LoginActivity loginActivity;
	
	private SendSmsCodeTask(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor.
	 */
	SendSmsCodeTask(LoginActivity loginActivity, byte b) {
		this(loginActivity);
	}

	private SmsCallBean requestSmsCode() {
		try {
			String imei = CircleUtils.getImei();
			// Any exception from the call, cast or JSON parse makes this method return null, which
			// onPostExecute reports as a network error.
			String validateCode = (String) loginActivity.serviceClient
					.invoke("getSmsAuthCode", new Object[] { this.loginActivity.mobile, imei });
			Gson gson = new Gson();
			SmsCallBean smsCodeBean = gson.fromJson(validateCode, SmsCallBean.class);
			return smsCodeBean;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object ... params) {
		return requestSmsCode();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		SmsCallBean smsCodeBean = (SmsCallBean) result;
		if (smsCodeBean != null) {
			if (smsCodeBean.getError() == 0 && smsCodeBean.getResult() != null) {
				// A send interval of 60 sets both counters to 60 before the timer's first tick.
				this.loginActivity.countdownSeconds = smsCodeBean.getResult().getSendInterval();
				this.loginActivity.elapsedSeconds = this.loginActivity.countdownSeconds;
				// Tick once per second to update the resend button
				this.loginActivity.countdownTimer = new Timer();
				this.loginActivity.countdownTimer.schedule(new SmsCountdownTask(this), 1000, 1000);
			} else {
				this.loginActivity.elapsedSeconds = 0;
			}
			Toast.makeText(this.loginActivity.context, smsCodeBean.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			this.loginActivity.elapsedSeconds = 0;
			Toast.makeText(this.loginActivity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		// Set on every outcome, failure included.
		this.loginActivity.authState = 1;
		this.loginActivity.resendButton.setEnabled(true);
		this.loginActivity.nextButton.setEnabled(true);
	}

	@Override
	protected final void onPreExecute() {
		this.loginActivity.checkLayout.setVisibility(View.VISIBLE);
		this.loginActivity.phoneInput.setEnabled(false);
		this.loginActivity.resendButton.setEnabled(false);
		this.loginActivity.nextButton.setEnabled(false);
	}
}
