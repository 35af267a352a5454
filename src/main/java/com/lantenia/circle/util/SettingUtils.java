package com.lantenia.circle.util;

import android.content.Context;

/** Another name of {@link BoolPrefs} (same store, same keys). */
public final class SettingUtils {
	private SettingUtils() {
	}

	public static boolean getBoolean(Context c, String key, boolean def) {
		return BoolPrefs.getPrefBoolean(c, key, def);
	}
}
