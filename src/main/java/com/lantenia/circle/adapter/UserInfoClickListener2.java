/*
 * Opens UserInfoActivity when the head image on a received link card is tapped. It passes the
 * message's user id and nickname, and passes the photo path under headUrl only when that path is
 * non-empty.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lantenia.circle.activity.UserInfoActivity;
import com.lantenia.circle.model.ChatGroupMsgModel;

final class UserInfoClickListener2 implements View.OnClickListener {

	private ChatMessageAdapter chatAdapter;
	private final ChatGroupMsgModel model;

	UserInfoClickListener2(ChatMessageAdapter chatAdapter, ChatGroupMsgModel model) {
		this.chatAdapter = chatAdapter;
		this.model = model;
	}

	@Override
	public final void onClick(View v) {
		Intent userInfo = new Intent();
		userInfo.setClass(chatAdapter.context, UserInfoActivity.class);
		userInfo.putExtra("userId", model.getUserId());
		userInfo.putExtra("nickName", model.getNickName());
		// A null or empty photo leaves headUrl absent rather than putting an empty string.
		if (!TextUtils.isEmpty(model.getUserPhoto())) {
			userInfo.putExtra("headUrl", model.getUserPhoto());
		}
		chatAdapter.context.startActivity(userInfo);
	}

}
