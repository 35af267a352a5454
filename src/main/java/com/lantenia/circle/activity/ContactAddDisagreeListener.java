/*
 * Stores isAgreeContact as 0 on click, without leaving the screen or opening the contact list.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.util.CircleUtils;

final class ContactAddDisagreeListener implements View.OnClickListener {

	private ContactAddActivity activity;

	ContactAddDisagreeListener(ContactAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CircleUtils.putInt(activity.context, "isAgreeContact", 0);
	}
}
