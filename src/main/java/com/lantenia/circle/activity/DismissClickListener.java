/*
 * Click handler that dismisses the chat activity's plusPopup, whatever view was clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private ChatActivity activity;

	DismissClickListener(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.plusPopup.dismiss();
	}
}
