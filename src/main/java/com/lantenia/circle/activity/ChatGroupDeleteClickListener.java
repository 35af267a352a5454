/*
 * Deletes the locally stored copy of one group chat message after the user confirms in a dialog,
 * then broadcasts a chat-room action and sets the activity's loading flag so the chat can reload.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class ChatGroupDeleteClickListener implements
		View.OnClickListener {

	private final AlertDialog confirmDialog;
	private final ChatGroupMsgModel msgModel;
	private ChatGroupActivity chatActivity;

	ChatGroupDeleteClickListener(ChatGroupActivity chatGroupActivity,
			ChatGroupMsgModel chatGroupMsgModel, AlertDialog alertDialog) {
		chatActivity = chatGroupActivity;
		msgModel = chatGroupMsgModel;
		confirmDialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			ChatGroupMsgModel msgModel2 = null;
			// Looks the row up by msgId when it is non-zero and by taskId when it is zero. Both
			// queries also require recordUserId to equal the activity's userId, so rows recorded
			// for another user are never matched.
			if (msgModel.getMsgId() != 0) {
				msgModel2 = (ChatGroupMsgModel) chatActivity.dbUtils.findFirst(Selector
						.from(ChatGroupMsgModel.class)
						.where("msgId", "=", msgModel.getMsgId())
						.and("recordUserId", "=", chatActivity.userId));
			} else {
				msgModel2 = (ChatGroupMsgModel) chatActivity.dbUtils.findFirst(Selector
						.from(ChatGroupMsgModel.class)
						.where("taskId", "=", msgModel.getTaskId())
						.and("recordUserId", "=", chatActivity.userId));
			}
			// If no row matches, nothing is deleted or broadcast, and loading stays as it was.
			if (msgModel2 != null) {
				chatActivity.dbUtils.delete(msgModel2);
				chatActivity.sendBroadcast(new Intent()
						.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK"));
				chatActivity.loading = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the dialog still closes when a DbException was caught and
		// only logged.
		confirmDialog.dismiss();
	}
}
