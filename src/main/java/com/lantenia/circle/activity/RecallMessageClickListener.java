/*
 * Asks the server to recall the chosen chat message. It starts a RevokeMessageTask with the
 * message's numeric msgId written as a decimal string, for example 57 becomes "57", and closes the
 * dialog without waiting for the task.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;

final class RecallMessageClickListener implements View.OnClickListener  {

	private ChatActivity activity;
	/** 聊天消息对象 */
	private final ChatMsgModel message;
	/** 对话框 */
	private final AlertDialog dialog;

	RecallMessageClickListener(ChatActivity activity, ChatMsgModel message, AlertDialog dialog) {
		this.activity = activity;
		this.message = message;
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		new RevokeMessageTask(activity).execute(new StringBuilder().append(message.getMsgId()).toString());
		dialog.dismiss();
	}

}
