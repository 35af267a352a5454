package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.util.CircleUtils;

/**
 * Switches to the voice panel and replays the audio whose URL is stored in the clicked view's tag.
 */
final class VoiceModeClickListener implements View.OnClickListener {

	private ChatActivity activity;
	
	VoiceModeClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		String voiceUrl = (String) v.getTag();
        
        activity.inputLayout.setVisibility(View.GONE);
        activity.voiceLayout.setVisibility(View.VISIBLE);
        activity.moreLayout.setVisibility(View.GONE);
        
        // The local path is set before playback so playVoice can find the cached file.
        activity.voicePath = CircleUtils.getLocalPath(activity.context, voiceUrl);
        ChatMsgModel chatMsgModel = activity.generateMessage(2, voiceUrl);
        activity.playVoice(activity.playType, chatMsgModel.getTaskId());
	}

}
