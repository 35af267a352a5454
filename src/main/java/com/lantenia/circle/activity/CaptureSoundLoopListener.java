/*
 * Rewinds a MediaPlayer that has finished playing back to its start, so it is positioned at the
 * beginning again.
 */
package com.lantenia.circle.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class CaptureSoundLoopListener implements OnCompletionListener {

	CaptureSoundLoopListener(CaptureActivity activity) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}
}
