package com.lantenia.circle.bean;

/**
 * Server reply wrapping a CircleDetailResultBean: error 0 means success, message is shown to the user.
 */
public class CircleDetailBean {
	private int error;
	private String message;
	private CircleDetailResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CircleDetailResultBean getResult() {
		return result;
	}
}
