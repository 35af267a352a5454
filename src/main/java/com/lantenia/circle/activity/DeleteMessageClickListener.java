/*
 * Deletes one group chat message from the local database, limited to rows recorded by the current
 * user. It then broadcasts ACTION_CHATROOM_SPEAK to refresh the chat and closes the menu dialog.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * 删除对应的信息
 * @ClassName: DeleteMessageClickListener
 */
final class DeleteMessageClickListener implements View.OnClickListener {
	private ChatGroupRecordActivity activity;

	private final ChatGroupMsgModel message;
	private final AlertDialog dialog;
	DeleteMessageClickListener(ChatGroupRecordActivity activity,
			final ChatGroupMsgModel msgModel, final AlertDialog dialog) {
		this.activity = activity;
		message = msgModel;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			ChatGroupMsgModel temp = null;
			// A msgId of 0 falls back to matching on taskId; otherwise msgId is used. In both
			// cases the row must also have recordUserId equal to the activity's userId.
			if (message.getMsgId() == 0) {
				temp = activity.dbUtils.findFirst(Selector
						.from(ChatGroupMsgModel.class)
						.where("taskId", "=", message.getTaskId())
						.and("recordUserId", "=", activity.userId));
			} else {
				temp = activity.dbUtils.findFirst(Selector
						.from(ChatGroupMsgModel.class)
						.where("msgId", "=",
								message.getMsgId())
						.and("recordUserId", "=", activity.userId));
			}
			// Without a match nothing is deleted and no broadcast is sent.
			if (temp != null) {
				activity.dbUtils.delete(temp);
				Intent intent = new Intent();
				intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
				activity.sendBroadcast(intent);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Runs even after a database exception, so the dialog always closes.
		dialog.dismiss();
	}
}
