/*
 * Click handler that finishes the given LoginActivity at once, with no confirmation step.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class FinishLoginListener implements View.OnClickListener {

	private LoginActivity loginActivity;
	
	FinishLoginListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		this.loginActivity.finish();
	}
}
