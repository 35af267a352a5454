/*
 * Despite its name, it only finishes the contact detail activity on click, like the back listener.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactsDetailHomeListener implements View.OnClickListener {

	private ContactsDetailActivity activity;

	ContactsDetailHomeListener(ContactsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
