package com.lantenia.circle.bean;

/**
 * Server reply without a result: error 0 means success, message is shown to the user.
 */
public class CircleCommonBean {
	private int error;
	private String message;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}
}
