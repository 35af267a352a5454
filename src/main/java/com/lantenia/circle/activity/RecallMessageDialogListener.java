/*
 * Starts a RevokeMessageTask for the message this dialog was opened on and then dismisses the
 * dialog. The msgId is turned into its decimal string form, for example 57 becomes "57", before it
 * is passed to execute.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;

final class RecallMessageDialogListener implements View.OnClickListener  {

	private ChatActivity activity;
	/** 聊天消息对象 */
	private final ChatMsgModel message;
	/** 对话框 */
	private final AlertDialog dialog;

	RecallMessageDialogListener(ChatActivity activity, ChatMsgModel message, AlertDialog dialog) {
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
