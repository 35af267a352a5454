package com.lantenia.circle.bean;

/**
 * Server reply wrapping a CircleMainPageResultBean: error 0 means success, message is shown to the user.
 */
public class CircleMainPageBean {
	private int error;
	private String message;
	private CircleMainPageResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CircleMainPageResultBean getResult() {
		return result;
	}
}
