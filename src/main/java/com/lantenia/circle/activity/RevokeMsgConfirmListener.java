/*
 * On click, runs a ChatGroupRevokeTask with the message's msgId converted to text, for example 7
 * becoming "7". It closes the dialog immediately, while the revoke request is still in flight.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class RevokeMsgConfirmListener implements android.view.View.OnClickListener {

	private final ChatGroupMsgModel msgModel;
	private final AlertDialog dialog;
	private ChatGroupRecordActivity activity;
	
	RevokeMsgConfirmListener(ChatGroupRecordActivity activity, ChatGroupMsgModel msgModel, AlertDialog dialog) {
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
