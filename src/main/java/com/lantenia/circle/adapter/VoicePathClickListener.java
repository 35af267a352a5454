/*
 * Toggles playback of a cached voice file on the chat adapter's shared MediaPlayer, building the
 * source by appending the stored path to StoragePaths.cacheDir.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.config.StoragePaths;

final class VoicePathClickListener implements View.OnClickListener {
    private final String path;

    private ChatMessageAdapter owner;

    VoicePathClickListener(ChatMessageAdapter adapter, String string) {
        owner = adapter;

        path = string;
    }

    public final void onClick(View view) {
        try {
            // When idle, it resets, sets the source, prepares synchronously and starts. When
            // playing, it pauses, so a later click restarts the clip. Failures are printed.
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
