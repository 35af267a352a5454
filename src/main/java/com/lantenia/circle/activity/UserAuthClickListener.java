/*
 * Click handler that stores userAuth as 0 through CircleUtils.saveValue, the key the login tasks
 * fill from the server reply.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.util.CircleUtils;

final class UserAuthClickListener implements View.OnClickListener {

	private LoginActivity loginActivity;
	
	UserAuthClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		CircleUtils.saveValue(this.loginActivity.context, "userAuth", 0);
	}
}
