/*
 * Toggles playback on the chat adapter's shared MediaPlayer for a voice file under
 * StoragePaths.cacheDir, named by the string given at construction.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.config.StoragePaths;

final class VoiceUrlClickListener implements View.OnClickListener {
    private final String path;

    private ChatMessageAdapter owner;

    VoiceUrlClickListener(ChatMessageAdapter adapter, String string) {
        owner = adapter;

        path = string;
    }

    public final void onClick(View view) {
        try {
            // When nothing plays, reset lets the player accept a new source before the synchronous
            // prepare and start. Otherwise the click pauses playback, and the next click begins
            // from the start. Exceptions are printed and swallowed.
            if (!owner.mediaPlayer.isPlaying()) { // 播放启动
                owner.mediaPlayer.reset();
                owner.mediaPlayer.setDataSource(StoragePaths.cacheDir + path);
                owner.mediaPlayer.prepare();
                owner.mediaPlayer.start();
            } else { // 播放暂停
                owner.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
