/*
 * Toggles playback of a chat voice message on the adapter's shared MediaPlayer, using the message
 * content itself as the data source.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;

final class MsgVoiceClickListener implements View.OnClickListener {
    MsgVoiceClickListener(ChatMessageAdapter adapter,
            ChatGroupMsgModel chatGroupMsgModel) {
        adapter2=adapter;
        msg = chatGroupMsgModel;
    }

    private final ChatGroupMsgModel msg;
	private ChatMessageAdapter adapter2;

	
    public final void onClick(View v) {
        try {
            // When idle, reset clears any earlier source so a new one can be set, and prepare runs
            // synchronously before start. When playing, the click only pauses, so a later click
            // restarts from the beginning. Errors are printed and swallowed.
            if (!adapter2.mediaPlayer.isPlaying()) {
                adapter2.mediaPlayer.reset();
                adapter2.mediaPlayer.setDataSource(msg.getMsgContent());
                adapter2.mediaPlayer.prepare();
                adapter2.mediaPlayer.start();
            } else {
                adapter2.mediaPlayer.pause();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
