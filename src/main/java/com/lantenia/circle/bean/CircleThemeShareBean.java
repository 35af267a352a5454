package com.lantenia.circle.bean;

/**
 * Server reply wrapping a ThemeShareBean: error 0 means success, message is shown to the user.
 */
public class CircleThemeShareBean {
	private int error;
	private String message;
	private ThemeShareBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public ThemeShareBean getResult() {
		return result;
	}
}
