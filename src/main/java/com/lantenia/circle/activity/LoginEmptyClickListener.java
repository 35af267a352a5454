/*
 * Click handler for LoginActivity whose click does nothing; the activity argument is discarded.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class LoginEmptyClickListener implements View.OnClickListener {
	
	LoginEmptyClickListener(LoginActivity loginActivity) {
	}
	
	@Override
	public final void onClick(View v) {
	}
}
