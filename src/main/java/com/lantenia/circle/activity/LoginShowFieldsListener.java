/*
 * On click, shows the SMS layout, phone text and tel input, disables the phone field, clears the
 * agreed flag and advances authState by one.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class LoginShowFieldsListener implements OnClickListener {

	private MobileVerifyTask host;

	LoginShowFieldsListener(MobileVerifyTask host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.loginActivity.smsLayout.setVisibility(View.VISIBLE);
		host.loginActivity.phoneText.setVisibility(View.VISIBLE);
		host.loginActivity.telInput.setVisibility(View.VISIBLE);
		host.loginActivity.phoneInput.setEnabled(false);
		host.loginActivity.agreed = false;
		host.loginActivity.authState++;
	}

}
