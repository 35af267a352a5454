/*
 * Click handler whose only action is to increment the login activity's authState counter, which it
 * reaches through the MobileVerifyTask it was built with.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginCounterListener implements OnClickListener {

	private MobileVerifyTask host;

	LoginCounterListener(MobileVerifyTask host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.loginActivity.authState++;
	}
}
