package com.c.a.log;

/**
 * Holds a global logging switch; nothing shown reads it, and it starts off.
 */
public final class LogConfig {
	
	public static boolean enabled = false;
	
}
