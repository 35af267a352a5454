/*
 * On click, reads the ChatGroupMsgModel stored as the clicked view's tag and hands its type,
 * content, taskId and msgId to handleSendResult; the view's tag must be set to that model.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class MsgItemClickListener implements android.view.View.OnClickListener {

	private ChatGroupRecordActivity activity;
		
	MsgItemClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public final void onClick(View v) {
		ChatGroupMsgModel model = (ChatGroupMsgModel) v.getTag();
		activity.handleSendResult(model.getMsgType(), model.getMsgContent(), model.getTaskId(), model.getMsgId());
	}

}
