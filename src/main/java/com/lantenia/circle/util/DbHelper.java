package com.lantenia.circle.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/** Hands out the one xUtils DbUtils over the app's database. */
public final class DbHelper {
	static final String DB_NAME = "circle.db";

	private DbHelper() {
	}

	public static DbUtils getDbUtils(Context c) {
		Context app = c.getApplicationContext();
		return DbUtils.create(app != null ? app : c, DB_NAME);
	}

	public static DbUtils getDb(Context c) {
		return getDbUtils(c);
	}
}
