package com.lantenia.circle.util;

import android.content.Context;

/** The {@link CircleUtils} preference store, with the boolean settings (messgeVoice, messgeVibrate). */
public final class BoolPrefs {
	private BoolPrefs() {
	}

	public static boolean getPrefBoolean(Context c, String key, boolean def) {
		return CircleUtils.prefs(c).getBoolean(key, def);
	}

	public static void putBoolean(Context c, String key, boolean value) {
		CircleUtils.prefs(c).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context c, String key, int def) {
		return CircleUtils.getInt(c, key, def);
	}
}
