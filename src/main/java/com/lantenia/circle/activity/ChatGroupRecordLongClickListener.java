/*
 * Opens the message menu for a long-pressed chat view in the group record screen.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

/**
 * 聊天记录长按事件
 * @ClassName: ChatGroupRecordLongClickListener
 */
final class ChatGroupRecordLongClickListener implements View.OnLongClickListener {

	private ChatGroupRecordActivity activity;
	ChatGroupRecordLongClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Expects the view's tag to hold a ChatGroupMsgModel. Returning true consumes the long
		// press, so no click follows it.
		ChatGroupRecordActivity.showMessageMenu(activity, (ChatGroupMsgModel) v.getTag());
		return true;
	}
}
