/*
 * Handles a tap on an emote in the group chat. It reads the emote id from the tapped view's tag,
 * swaps the keyboard and emote buttons and hides the emote panel, loads that emote's bitmap into
 * pendingBitmap, builds a message by calling createMessage with 2 and the id, and uploads it under
 * the new message's taskId.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.util.CircleUtils;

final class ChatGroupItemClickListener implements View.OnClickListener {

	private ChatGroupActivity chatActivity;

	ChatGroupItemClickListener(ChatGroupActivity chatGroupActivity) {
		chatActivity = chatGroupActivity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold a String, or this cast throws.
		String emoteId = (String) v.getTag();
		chatActivity.keyboardButton.setVisibility(View.GONE);
		chatActivity.emoteButton.setVisibility(View.VISIBLE);
		chatActivity.emoteInputView.setVisibility(View.GONE);
		chatActivity.pendingBitmap = CircleUtils.getEmoteBitmap(chatActivity.context, emoteId);
		final ChatGroupMsgModel addModel = chatActivity.createMessage(
				2, emoteId);
		chatActivity.uploadImage(chatActivity.imageUploadUrl,
				addModel.getTaskId());

	}
}
