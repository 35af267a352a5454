/*
 * Finishes the contact detail activity on click, exactly as the back and home listeners do.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ContactsDetailCloseListener implements View.OnClickListener {

	private ContactsDetailActivity activity;

	ContactsDetailCloseListener(ContactsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
