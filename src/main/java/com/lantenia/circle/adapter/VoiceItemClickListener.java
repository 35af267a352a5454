/*
 * Toggles playback of a downloaded voice file on the chat adapter's shared MediaPlayer, which it
 * reaches through the VoiceLoadCallback that created this listener.
 */
package com.lantenia.circle.adapter;

import android.view.View;

final class VoiceItemClickListener implements View.OnClickListener {
    private final String path;

    private VoiceLoadCallback callback;

    VoiceItemClickListener(VoiceLoadCallback voiceCallback, String string) {
        callback = voiceCallback;

        path = string;
    }

    public final void onClick(View view) {
        try {
            // When idle, it resets, sets the local file, prepares synchronously and starts. When
            // playing, it only pauses, so the next click starts over. Errors are printed.
            if (!callback.owner.mediaPlayer.isPlaying()) { // 播放启动
                callback.owner.mediaPlayer.reset();
                callback.owner.mediaPlayer.setDataSource(path);
                callback.owner.mediaPlayer.prepare();
                callback.owner.mediaPlayer.start();
            } else { // 播放暂停
                callback.owner.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
