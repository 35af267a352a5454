/*
 * Resends a chat message when its retry view is clicked. The view's tag must hold the
 * ChatMsgModel, whose type, content, taskId and msgId are passed unchanged to the activity's
 * sendMessageCallback.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;

final class MessageRetryClickListener implements View.OnClickListener {

	private ChatActivity activity;
	
	MessageRetryClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		ChatMsgModel chatMsgModel = (ChatMsgModel) v.getTag();
        activity.sendMessageCallback(chatMsgModel.getMsgType(), chatMsgModel.getMsgContent(), chatMsgModel.getTaskId(), chatMsgModel.getMsgId());
	}
	
}
