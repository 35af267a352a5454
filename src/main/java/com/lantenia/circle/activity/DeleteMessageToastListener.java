/*
 * Shows a short toast and then deletes the current user's stored row for the chosen chat message.
 * The row is found by msgId, or by taskId while msgId is 0. After a deletion it broadcasts the
 * chat-speak action, sets the activity's flag and closes the dialog.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.model.ChatMsgModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

final class DeleteMessageToastListener implements View.OnClickListener {
	
	private ChatActivity activity;
	/** 聊天消息对象 */
	private final ChatMsgModel message;
	/** 对话框 */
	private final AlertDialog dialog;
	
	DeleteMessageToastListener(ChatActivity activity, ChatMsgModel message, AlertDialog dialog) {
		this.activity = activity;
		this.message = message;
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "删除", Toast.LENGTH_SHORT).show();
		try {
            ChatMsgModel msgModel = null;
            if(message.getMsgId() != 0) {//已保存在服务器上的消息
            	// Both queries also match recordUserId, so only rows saved for the signed-in user
            	// can be removed.
            	msgModel = activity.dbUtils.findFirst(Selector.from(ChatMsgModel.class).where("msgId", "=", message.getMsgId()).and("recordUserId","=", activity.userId));
            }
            else {//未保存在服务器上的消息，此时依靠taskId来找到它
                msgModel = activity.dbUtils.findFirst(Selector.from(ChatMsgModel.class).where("taskId", "=", message.getTaskId()).and("recordUserId","=", activity.userId));
            }
            // A missing row is not an error: the method skips the delete, the broadcast and the
            // flag change.
            if(msgModel != null) {
				activity.dbUtils.delete(msgModel);
				activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_CHAT_SPEAK"));
				activity.flag = true;
            }
            
        } catch (DbException e) {
            // A database failure is only logged, and the dialog is still dismissed.
            e.printStackTrace();
        }
        dialog.dismiss();

	}

}
