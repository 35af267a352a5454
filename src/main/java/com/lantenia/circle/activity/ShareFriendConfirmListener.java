/*
 * When the share-to-friend dialog is confirmed, takes the contact at the remembered row of
 * filteredContacts. Its user id as text, its nickname and its photo are passed to ShareToChatTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.UserInforModel;

final class ShareFriendConfirmListener implements View.OnClickListener {
	private final int position;
	private ShareFriendItemClickListener parent;
	ShareFriendConfirmListener(final ShareFriendItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	/** @see 进行分享 */
	@Override
	public void onClick(View v) {
		UserInforModel userInforModel = parent.activity.filteredContacts
			.get(position);
		new ShareToChatTask(parent.activity).execute(
			userInforModel.getUserId() + "",
			userInforModel.getNickName(),
			userInforModel.getUserPhoto());
	}
}
