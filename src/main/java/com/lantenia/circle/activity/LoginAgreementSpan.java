/*
 * Clickable text span that starts a new AppUrlTask with an empty argument array on each click.
 */
package com.lantenia.circle.activity;

import android.text.style.ClickableSpan;
import android.view.View;

final class LoginAgreementSpan extends ClickableSpan {
	private LoginActivity activity;

	LoginAgreementSpan(LoginActivity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onClick(View widget) {
		new AppUrlTask(activity, (byte) 0).execute(new String[0]);
	}

}
