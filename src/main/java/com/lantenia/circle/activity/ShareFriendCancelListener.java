/*
 * Negative button handler for the share-to-friend dialog; a click does nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ShareFriendCancelListener implements View.OnClickListener {
	ShareFriendCancelListener(ShareFriendItemClickListener parent) {
	}

	@Override
	public void onClick(View v) {

	}
}
