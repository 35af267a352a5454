package com.lantenia.circle.bean;

/**
 * Server reply wrapping a CircleAllPageResultBean: error 0 means success, message is shown to the user.
 */
public class CircleAllPageBean {
	private int error;
	private String message;
	private CircleAllPageResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CircleAllPageResultBean getResult() {
		return result;
	}
}
