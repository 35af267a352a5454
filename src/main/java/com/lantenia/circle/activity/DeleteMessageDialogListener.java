/*
 * Deletes one chat message for the current user from the local database when a dialog option is
 * clicked. It then broadcasts the chat-speak action and closes the dialog, whether or not a row
 * was found.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class DeleteMessageDialogListener implements View.OnClickListener {

	private ChatActivity activity;
	/** 聊天消息对象 */
	private final ChatMsgModel message;
	/** 对话框 */
	private final AlertDialog dialog;
	
	DeleteMessageDialogListener(ChatActivity activity, ChatMsgModel message, AlertDialog dialog) {
		this.activity = activity;
		this.message = message;
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		try {
            ChatMsgModel msgModel = null;
            // A nonzero msgId means the row is matched by msgId; a message whose msgId is still 0
            // is found by its local taskId instead. Both lookups are limited to rows recorded for
            // the current user.
            if(message.getMsgId() != 0) {//已保存在服务器上的消息
                msgModel = activity.dbUtils.findFirst(Selector.from(ChatMsgModel.class).where("msgId","=",message.getMsgId()).and("recordUserId","=",activity.userId));
            }
            else {//未保存在服务器上的消息，此时依靠taskId来找到它
                msgModel = activity.dbUtils.findFirst(Selector.from(ChatMsgModel.class).where("taskId","=",message.getTaskId()).and("recordUserId","=",activity.userId));
            }
            // When no row matches, nothing is deleted, no broadcast is sent and flag keeps its
            // value.
            if(msgModel != null) {
				activity.dbUtils.delete(msgModel);
				activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_CHAT_SPEAK"));
				activity.flag = true;
            }
        } catch (DbException e) {
            // A database error is only logged; the dialog is still dismissed below.
            e.printStackTrace();
        }
        dialog.dismiss();
	}

}
