package com.lantenia.circle.push;

import android.content.Intent;
import android.os.AsyncTask;

import com.lantenia.circle.activity.CircleMainActivity;
import com.lantenia.circle.util.ActivityUtils;

/**
 * Loads the emoticon table off the main thread when the main screen starts, then tells the chat
 * and message screens (ACTION_LOAD_EMOTE_FINISH) so they redraw their emoticons.
 */
public final class LoadTask extends AsyncTask<Object, Object, Object> {
	private CircleMainActivity activity;

	public LoadTask(CircleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return ActivityUtils.emoteMap.size();
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.sendBroadcast(new Intent().setAction("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH"));
	}
}
