/*
 * Deletes one chat group message from the local xUtils database when its dialog option is tapped.
 * The row is matched on msgId, or on taskId when msgId is 0, and always also on the activity's
 * userId as recordUserId. A found row is deleted, then the chat-room speak broadcast is sent. The
 * dialog is dismissed whether or not a row matched or the database call failed.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class DeleteMsgClickListener implements View.OnClickListener {
	private final ChatGroupMsgModel model;
	private final AlertDialog dialog;
	private ChatGroupActivity activity;

	DeleteMsgClickListener(final ChatGroupActivity activity,
						   ChatGroupMsgModel msg, AlertDialog dialog) {
		this.activity = activity;
		this.model = msg;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			ChatGroupMsgModel temp = null;
			// msgId 0 is treated as unset, so the locally known taskId becomes the key. Example: a
			// message with msgId 0 and taskId 17 is looked up by taskId 17.
			if (model.getMsgId() != 0) {
				temp = (ChatGroupMsgModel) activity.dbUtils
						.findFirst(Selector.from(ChatGroupMsgModel.class)
								.where("msgId", "=", model.getMsgId())
								.and("recordUserId", "=", activity.userId));
			} else {
				temp = (ChatGroupMsgModel) activity.dbUtils.findFirst(Selector
						.from(ChatGroupMsgModel.class)
						.where("taskId", "=", model.getTaskId())
						.and("recordUserId", "=", activity.userId));
			}
			if (temp != null) {
				activity.dbUtils.delete(temp);
				activity.sendBroadcast(new Intent()
						.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK"));
				// Set only after a real delete, so a click that matched no row leaves the
				// activity's loading flag as it was.
				activity.loading = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
