package com.lantenia.circle.util;

/** Message text as shown in a notification. */
public final class MsgContentUtils {
	private MsgContentUtils() {
	}

	public static String toDisplayText(String content) {
		return ActivityUtils.toPlainText(content);
	}
}
