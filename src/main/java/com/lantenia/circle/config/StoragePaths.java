/*
 * Builds folder paths once, when the class loads, from the external storage root; each path ends
 * in a slash and nests inside the one it is built from, so imagesDir lies inside cacheDir.
 */
package com.lantenia.circle.config;

import android.os.Environment;

public final class StoragePaths {
	private static String storageRoot = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static final String lanteniaDir = storageRoot + "/Lantenia/";
	public static final String logsDir = lanteniaDir + "Logs/";
	public static final String emotionPackageDir = lanteniaDir + "EmotionPackage/";
	public static final String cacheDir = lanteniaDir + "Cache/";
	public static final String imagesDir = cacheDir + "Images/";

}
