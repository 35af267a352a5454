/*
 * Dialog option that recalls a chat group message. A click starts RevokeMsgTask with the message's
 * msgId as a string, then closes the dialog at once without waiting for the task.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class RecallMsgClickListener implements View.OnClickListener {
	private final ChatGroupMsgModel msg;
	private final AlertDialog dialog;
	private ChatGroupActivity activity;

	RecallMsgClickListener(final ChatGroupActivity activity,
						   ChatGroupMsgModel msg, AlertDialog dialog) {
		this.activity = activity;
		this.msg = msg;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		new RevokeMsgTask(activity, (byte) 0).execute(new String[] { msg.getMsgId()+"" });
		dialog.dismiss();
	}
}
