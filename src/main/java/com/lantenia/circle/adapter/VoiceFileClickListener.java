/*
 * Plays or pauses the downloaded voice file through the shared player of the adapter held by the
 * download callback.
 */
package com.lantenia.circle.adapter;

import android.view.View;

final class VoiceFileClickListener implements View.OnClickListener {
	private VoiceDownloadCallback callback;
	private final String filePath;

	VoiceFileClickListener(VoiceDownloadCallback downloadCallback, String f) {
		callback = downloadCallback;
		filePath = f;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (!callback.adapter.player.isPlaying()) {
				callback.adapter.player.reset();
				// filePath is used as given, not joined to the cache directory as in the other
				// audio listeners.
				callback.adapter.player.setDataSource(filePath);
				callback.adapter.player.prepare();
				callback.adapter.player.start();
			} else {
				callback.adapter.player.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
