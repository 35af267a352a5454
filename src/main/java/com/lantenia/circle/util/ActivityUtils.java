package com.lantenia.circle.util;

import android.app.Activity;
import android.view.WindowManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Chat helpers. Message text travels and is stored as typed: emote codes stay text (keys of
 * {@link #emoteMap}) and the emoticon views draw them, so the text helpers only turn a missing
 * text into "".
 */
public final class ActivityUtils {
	/** Emote code text -> drawable id, in panel order; filled when the emotes are loaded. */
	public static final Map<String, Integer> emoteMap = new LinkedHashMap<String, Integer>();

	/** The message list screen is in front. */
	public static boolean inMessagePage;
	/** The group chat screen is in front. */
	public static boolean inGroupChat;
	/** The one-to-one chat screen is in front. */
	public static boolean inChat;

	private ActivityUtils() {
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	/** Outgoing chat text. */
	public static String processText(String s) {
		return text(s);
	}

	/** Outgoing theme comment. */
	public static String encodeContent(String s) {
		return text(s);
	}

	/** Outgoing dynamic comment. */
	public static String filterText(String s) {
		return text(s);
	}

	/** Stored message text for the clipboard. */
	public static String formatMessageText(String s) {
		return text(s);
	}

	public static String toPlainText(String s) {
		return text(s);
	}

	/** Stored message text back into the input box. */
	public static String convertContent(String s) {
		return text(s);
	}

	public static void setInMessagePage(Activity activity, boolean inFront) {
		inMessagePage = inFront;
	}

	public static void markActive(Activity activity, boolean inFront) {
		inChat = inFront;
	}

	public static void setFlag(Activity activity, boolean inFront) {
		inGroupChat = inFront;
	}

	public static void initWindow(Activity activity, boolean fullScreen) {
		activity.getWindow().setFlags(fullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
