package com.lantenia.circle.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lantenia.circle.activity.UserInfoActivity;
import com.lantenia.circle.model.ChatMsgModel;

/**
 * Click listener to open UserInfoActivity for showing user info.
 */
final class UserInfoClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final ChatMsgModel chatMsg;

	UserInfoClickListener(ChatMsgAdapter adapter,ChatMsgModel chatMsg) {
		this.adapter = adapter;
		this.chatMsg = chatMsg;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, UserInfoActivity.class);
		// The id and nickname are passed as given, even if null.
		intent.putExtra("userId", chatMsg.getUserId());
		intent.putExtra("nickName", chatMsg.getNickName());
		// The avatar URL is sent only when non-empty, so the receiver must cope with its absence.
		if(!TextUtils.isEmpty(chatMsg.getUserPhoto())) {
			intent.putExtra("headUrl", chatMsg.getUserPhoto());
		}
		this.adapter.context.startActivity(intent);
	}
}
