/*
 * Toggles the adapter's shared player for a voice message, using its msgContent as the data
 * source.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.model.ChatMsgModel;

final class VoiceMessageClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final ChatMsgModel message;

	VoiceMessageClickListener(ChatMsgAdapter chatMsgAdapter, ChatMsgModel chatvoicemessage) {
		adapter = chatMsgAdapter;
		message = chatvoicemessage;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Pausing applies to whatever clip is playing; a later click resets the player and
			// starts this message's clip over.
			if (!adapter.player.isPlaying()) {
				adapter.player.reset();
				adapter.player.setDataSource(message.getMsgContent());
				adapter.player.prepare();
				adapter.player.start();
			} else {
				adapter.player.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
