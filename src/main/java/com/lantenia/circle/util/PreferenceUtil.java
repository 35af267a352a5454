package com.lantenia.circle.util;

import android.content.Context;

/** Another name of the {@link CircleUtils} preference store. */
public final class PreferenceUtil {
	private PreferenceUtil() {
	}

	public static int getInt(Context c, String key, int def) {
		return CircleUtils.getInt(c, key, def);
	}
}
