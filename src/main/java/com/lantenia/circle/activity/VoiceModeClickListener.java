package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.util.CircleUtils;

/**
 * Sends the tapped image of a downloaded emote package (its path is the view's tag) as an image message.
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
		String emotePath = (String) v.getTag();
        
        activity.keyboardButton.setVisibility(View.GONE);
        activity.emoteButton.setVisibility(View.VISIBLE);
        activity.emoteInputView.setVisibility(View.GONE);
        
        // The bitmap is set before the upload, which compresses pendingBitmap.
        activity.pendingBitmap = CircleUtils.getEmoteBitmap(activity.context, emotePath);
        ChatMsgModel chatMsgModel = activity.addLocalMessage(2, emotePath);
        activity.uploadImage(activity.imageUploadUrl, chatMsgModel.getTaskId());
	}

}
