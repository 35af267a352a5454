/*
 * Finishes the contact detail activity when its back view is clicked; nothing else is done.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactsDetailBackListener implements View.OnClickListener {

	private ContactsDetailActivity activity;

	ContactsDetailBackListener(ContactsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
