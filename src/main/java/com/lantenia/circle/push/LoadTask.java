package com.lantenia.circle.push;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;

import com.lantenia.circle.R;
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
		if (ActivityUtils.emoteMap.isEmpty()) {
			String[] codes = activity.getResources().getStringArray(R.array.emote_codes);
			TypedArray icons = activity.getResources().obtainTypedArray(R.array.emote_icons);
			for (int i = 0; i < codes.length; i++) {
				ActivityUtils.emoteMap.put(codes[i], icons.getResourceId(i, 0));
			}
			icons.recycle();
		}
		return ActivityUtils.emoteMap.size();
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.sendBroadcast(new Intent().setAction("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH"));
	}
}
