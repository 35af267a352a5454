package com.lantenia.circle.bean;

/**
 * Server reply wrapping a CircleDynamicBean: error 0 means success, message is shown to the user.
 */
public class CircleDynamicDetailBean {
	private int error;
	private String message;
	private CircleDynamicBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CircleDynamicBean getResult() {
		return result;
	}
}
