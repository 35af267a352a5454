package com.lantenia.circle.util;

import android.content.Context;

/** Another name of the {@link CircleUtils} preference store. */
public final class SharedPreferencesUtil {
	private SharedPreferencesUtil() {
	}

	public static String getString(Context c, String key, String def) {
		return CircleUtils.getString(c, key, def);
	}
}
