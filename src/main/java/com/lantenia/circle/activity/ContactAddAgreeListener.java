/*
 * Records that the user agreed to contact access by storing isAgreeContact as 1, then opens the
 * contact list screen.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.util.CircleUtils;

final class ContactAddAgreeListener implements View.OnClickListener {

	private ContactAddActivity activity;

	ContactAddAgreeListener(ContactAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// ContactAddDisagreeListener writes 0 to the same key.
		CircleUtils.putInt(activity.context, "isAgreeContact", 1);
		Intent intent = new Intent().setClass(activity, ContactListActivity.class);
		activity.startActivity(intent);
	}

}
