/*
 * On each click, closes the chat's plus-menu popup and then starts the image picker through the
 * activity's static helper.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ChatMenuDismissListener implements View.OnClickListener {

	private ChatActivity activity;
	
	ChatMenuDismissListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.plusPopup.dismiss();
		ChatActivity.pickImage(activity);

	}

}
