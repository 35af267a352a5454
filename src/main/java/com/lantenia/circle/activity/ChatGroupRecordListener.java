/*
 * When a voice recording finishes, asks the group chat activity for a new type-3 message for the
 * recorded file, then uploads that file with the message's task id so the upload can be matched
 * back to the message.
 */
package com.lantenia.circle.activity;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.widget.RecordButton.RecordListener;

final class ChatGroupRecordListener implements RecordListener {
	
	private ChatGroupActivity chatGroupActivity;

	ChatGroupRecordListener(ChatGroupActivity chatGroupActivity) {
		this.chatGroupActivity = chatGroupActivity;
	}

	@Override
	public final void recordEnd(String filename) {

		// 3 为语音消息类型
		ChatGroupMsgModel voiceMessage = this.chatGroupActivity.createMessage(3,filename);
		
		this.chatGroupActivity.uploadVoice(this.chatGroupActivity.voiceUploadUrl,filename,voiceMessage.getTaskId());
		
	}
}
