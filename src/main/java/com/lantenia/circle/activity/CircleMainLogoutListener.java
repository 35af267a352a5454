/*
 * Logs the user out by clearing the stored token, opening the login screen, dismissing the main
 * screen's popup and finishing the main screen.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.util.CircleUtils;

final class CircleMainLogoutListener implements View.OnClickListener {

	private CircleMainActivity activity;

	CircleMainLogoutListener(CircleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The loading tasks read the token with an empty default, so after this they send an empty
		// token.
		CircleUtils.putString(activity.getApplicationContext(), "token", "");
		Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
		activity.startActivity(intent);
		CircleMainActivity.dismissPopup(activity);
		activity.finish();
	}

}
