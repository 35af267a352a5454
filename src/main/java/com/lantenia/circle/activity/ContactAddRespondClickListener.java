/*
 * On click, runs RespondContactTask with "0" and an empty string, which it passes on to
 * setRelationRespond.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactAddRespondClickListener implements View.OnClickListener {
	private ContactAddRespondActivity activity;

	ContactAddRespondClickListener(ContactAddRespondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new RespondContactTask(activity, (byte) 0).execute("0", "");
	}
}
