/*
 * Finishes the contact service call activity on click, the same action the back listener performs.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactsCallServiceCloseListener implements View.OnClickListener {

	private ContactsCallServiceActivity activity;

	ContactsCallServiceCloseListener(ContactsCallServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
