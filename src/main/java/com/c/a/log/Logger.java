package com.c.a.log;

import android.util.Log;

public final class Logger {

	public static boolean enabled = false;

	/**
	 * Returns the android.util.Log result, or -1 when logging is off; a null message is logged as
	 * an empty string.
	 */
	public static int debug(String tag,String msg){
		msg = msg == null ? "" : msg;
		return  enabled ? Log.d(tag, msg) : -1;
	}
	
	
	public static int error(String tag,String msg){
		msg = msg == null ? "" : msg;
		return enabled ? Log.e(tag, msg) : -1;
	}
	
}
