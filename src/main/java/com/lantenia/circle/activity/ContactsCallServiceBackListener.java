/*
 * Finishes the contact service call activity when its back view is clicked, and does nothing else.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactsCallServiceBackListener implements View.OnClickListener {

	private ContactsCallServiceActivity activity;

	ContactsCallServiceBackListener(ContactsCallServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
