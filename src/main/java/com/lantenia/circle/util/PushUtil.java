package com.lantenia.circle.util;

import android.content.Context;

/** Push set-up after PushManager.initialize: the push service stand-in needs no binding; keeps the app Context. */
public final class PushUtil {
	private PushUtil() {
	}

	public static void init(Context c) {
		CircleUtils.remember(c);
	}
}
