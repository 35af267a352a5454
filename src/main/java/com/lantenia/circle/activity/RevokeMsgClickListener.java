/*
 * Starts a ChatGroupRevokeTask for the dialog's message, passing its msgId as a string (42 becomes
 * "42"). It then dismisses the dialog at once without waiting for the task's result.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class RevokeMsgClickListener implements android.view.View.OnClickListener {

	private final ChatGroupMsgModel msgModel;
	private final AlertDialog dialog;
	private ChatGroupRecordActivity activity;
	
	RevokeMsgClickListener(ChatGroupRecordActivity activity, ChatGroupMsgModel msgModel, AlertDialog dialog) {
		this.activity = activity;
		this.msgModel = msgModel;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		ChatGroupRevokeTask task = new ChatGroupRevokeTask(activity);
		task.execute(msgModel.getMsgId()+"");
		
		dialog.dismiss();
	}

}
