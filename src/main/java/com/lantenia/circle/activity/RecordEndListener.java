/*
 * When a voice recording ends, adds a local message of type 3 holding the recorded file path, then
 * uploads that file to voiceUploadUrl together with the new message's taskId.
 */
package com.lantenia.circle.activity;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.widget.RecordButton.RecordListener;

final class RecordEndListener implements RecordListener {

	private ChatGroupRecordActivity activity;
	
	RecordEndListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void recordEnd(String url) {

		// 提交录音
		ChatGroupMsgModel model = activity.addLocalMessage(3, url);
		activity.uploadVoice(activity.voiceUploadUrl, url, model.getTaskId());
	}

}
