/*
 * When a recording ends, adds a local message of type 3 that carries the string passed as status.
 * It then uploads that same string to the voice upload URL under the new message's taskId.
 */
package com.lantenia.circle.activity;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.widget.RecordButton.RecordListener;

final class VoiceRecordEndListener implements RecordListener {

	private ChatActivity activity;
	
	VoiceRecordEndListener(ChatActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see com.lantenia.circle.widget.RecordButton.RecordListener#recordEnd(java.lang.String)
	 */
	@Override
	public final void recordEnd(String status) {
        ChatMsgModel chatMsgModel = activity.addLocalMessage(3, status);
        activity.uploadVoice(activity.voiceUploadUrl, status, chatMsgModel.getTaskId());
	}
	
}
