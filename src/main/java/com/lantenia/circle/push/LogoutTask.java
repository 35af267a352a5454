package com.lantenia.circle.push;

import android.os.AsyncTask;

import com.lantenia.circle.activity.UserInfoSettingActivity;
import com.lantenia.circle.util.CircleUtils;

/**
 * Ends the session on this device: the stored token is cleared, so the next start asks for a login.
 */
public final class LogoutTask extends AsyncTask<Void, Void, Void> {
	private UserInfoSettingActivity activity;

	public LogoutTask(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		CircleUtils.putString(activity.getApplicationContext(), "token", "");
		return null;
	}
}
