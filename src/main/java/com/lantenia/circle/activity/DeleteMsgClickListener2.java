/*
 * Deletes one message from the local database when the dialog's button is clicked. On a successful
 * delete it broadcasts the speak action, so screens listening for that action reload their lists.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class DeleteMsgClickListener2 implements android.view.View.OnClickListener {

	private final ChatGroupMsgModel msgModel;
	private final AlertDialog dialog;
	private ChatGroupRecordActivity activity;
	
	DeleteMsgClickListener2(ChatGroupRecordActivity activity, ChatGroupMsgModel msgModel, AlertDialog dialog) {
		this.activity = activity;
		this.msgModel = msgModel;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		
		try {
			ChatGroupMsgModel msg = null;
			// When msgId is 0 the lookup matches taskId instead; either way only rows recorded for
			// the current user qualify.
			if (msgModel.getMsgId() != 0) {
				msg = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class).where("msgId", "=", msgModel.getMsgId()).and("recordUserId", "=", activity.userId));
			} else {
				msg = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class).where("taskId", "=", msgModel.getTaskId()).and("recordUserId", "=", activity.userId));
			}
			// If no row matched, nothing is deleted and no broadcast is sent.
			if (msg != null) {
				activity.dbUtils.delete(msg);
				Intent intent = new Intent();
				intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
				activity.sendBroadcast(intent);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The dialog is dismissed in every case, including a failed lookup or delete.
		dialog.dismiss();
	}

}
