/*
 * Toggles the adapter's shared player for a clip stored under the cache directory.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.config.StoragePaths;

final class AudioFileClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final String fileName;

	AudioFileClickListener(ChatMsgAdapter chatMsgAdapter, String f) {
		adapter = chatMsgAdapter;
		fileName = f;
	}

	@Override
	public final void onClick(View view) {
		try {
			// A click while any clip plays only pauses it. The next click resets the player and
			// restarts this clip from the beginning rather than resuming.
			if (!adapter.player.isPlaying()) {
				adapter.player.reset();
				adapter.player.setDataSource(StoragePaths.cacheDir
						+ fileName);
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
