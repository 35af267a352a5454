package com.lantenia.circle.config;

/**
 * The images folder under the name DynamicPublishActivity uses.
 */
public final class AppConfig {
	public static final String imagesDir = StoragePaths.imagesDir;
}
