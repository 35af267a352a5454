/*
 * Puts a chat message's content, after conversion by ActivityUtils.convertContent, into the chat
 * input box. It shows a short toast first and then closes the dialog the option belongs to.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.util.ActivityUtils;

final class CopyMessageClickListener2 implements View.OnClickListener {

	private ChatActivity activity;
	/** 聊天消息对象 */
	private final ChatMsgModel message;
	/** 对话框 */
	private final AlertDialog dialog;

	CopyMessageClickListener2(ChatActivity activity, ChatMsgModel message, AlertDialog dialog) {
		this.activity = activity;
		this.message = message;
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "复制", Toast.LENGTH_SHORT).show();
	     // setText replaces anything the user had already typed; it does not append to it.
	     activity.inputEdit.setText(ActivityUtils.convertContent(message.getMsgContent()));
	     dialog.dismiss();
	}


}
