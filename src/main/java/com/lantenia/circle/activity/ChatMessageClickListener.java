/*
 * Click handler for chat message retry buttons that hands the tapped message back to
 * ChatGroupActivity for resending.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class ChatMessageClickListener implements View.OnClickListener {
	
    /**
     * Context
     */
	private ChatGroupActivity chatActivity;


	ChatMessageClickListener(ChatGroupActivity chatActivity) {
		this.chatActivity = chatActivity;
	}
	

	@Override
	public final void onClick(View paramView) {
		
		//取得按钮上绑定的参数
		ChatGroupMsgModel msg = (ChatGroupMsgModel) paramView.getTag();
		// The clicked view's tag must hold a ChatGroupMsgModel. Its type, content, task id and
		// message id are passed on unchanged.
		this.chatActivity.retryMessage(msg.getMsgType(), msg.getMsgContent(),msg.getTaskId(), msg.getMsgId());
	}
	
}
