/*
 * Negative-button handler of the send-SMS confirmation dialog; its click does nothing, so no code
 * is requested.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class LoginCancelSendListener implements View.OnClickListener {
	
	LoginCancelSendListener(LoginNextStepListener nextStepListener) {
	}
	@Override
	public final void onClick(View v) {
	}
}
