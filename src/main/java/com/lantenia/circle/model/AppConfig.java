package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * The local app settings table; LogoutClickListener clears it on logout.
 */
public class AppConfig {
	@Id
	private int _id;
}
