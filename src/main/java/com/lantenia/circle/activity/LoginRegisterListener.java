/*
 * On click, opens RegisterActivity with the login activity's mobile number and SMS code as extras,
 * then finishes the login activity so it leaves the back stack.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class LoginRegisterListener implements OnClickListener {

	private MobileVerifyTask host;

	LoginRegisterListener(MobileVerifyTask host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.loginActivity.context, RegisterActivity.class);
		intent.putExtra("mobilePhone", host.loginActivity.mobile);
		intent.putExtra("smsAuthCode", host.loginActivity.smsCode);
		host.loginActivity.startActivity(intent);
		host.loginActivity.finish();
	}
}
