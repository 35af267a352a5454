/*
 * Opens the message list screen from the main menu, then dismisses the menu popup. The intent uses
 * the application context as its source.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class MessageClickListener implements View.OnClickListener {
	private CircleMainActivity activity;
	MessageClickListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), CircleMessageActivity.class);
		activity.startActivity(intent);
		CircleMainActivity.dismissPopup(activity);
	}
}
