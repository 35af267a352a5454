package com.lantenia.circle.bean;

/**
 * Server reply wrapping a CircleSettingPagResultBean: error 0 means success, message is shown to the user.
 */
public class CircleSettingPageBean {
	private int error;
	private String message;
	private CircleSettingPagResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CircleSettingPagResultBean getResult() {
		return result;
	}
}
