package com.lantenia.circle.push;

import android.os.AsyncTask;

import com.lantenia.circle.config.StoragePaths;

import java.io.File;

/**
 * Start-up work of CircleMainActivity: makes the app's folders on the storage (logs, emotion
 * packages, cache, images) that the uploads and downloads write into.
 */
public final class InitTask extends AsyncTask<Object, Object, Object> {

	@Override
	protected Object doInBackground(Object... params) {
		String[] dirs = { StoragePaths.logsDir, StoragePaths.emotionPackageDir, StoragePaths.imagesDir };
		for (String dir : dirs) {
			new File(dir).mkdirs();
		}
		return null;
	}
}
