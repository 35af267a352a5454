package com.lantenia.circle.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/** Another name of {@link CircleUtils}. */
public final class CommonUtils {
	private CommonUtils() {
	}

	public static String getPathFromUri(Context c, Uri uri) {
		return CircleUtils.getImagePath(c, uri);
	}

	public static String getPrefString(Context c, String key, String def) {
		return CircleUtils.getString(c, key, def);
	}

	public static Bitmap loadBitmap(Context c, String path) {
		return CircleUtils.loadBitmap(c, path);
	}
}
