/*
 * Opens UserInfoActivity for the chat partner. It passes the activity's target user id, nickname
 * and photo as extras, with isFriend fixed at 1.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class OpenUserInfoListener implements View.OnClickListener {

	private ChatActivity activity;

	OpenUserInfoListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, UserInfoActivity.class);
		intent.putExtra("userId", activity.targetUserId);
		intent.putExtra("nickName", activity.targetNickName);
		intent.putExtra("headUrl", activity.targetPhoto);
		intent.putExtra("isFriend", 1);
		activity.startActivity(intent);
	}

}
