package com.lantenia.circle.bean;

/**
 * Server reply to a publish upload: error 0 means success, message is shown to the user; result says
 * what was stored.
 */
public class SubmitCircleBean {
	private int error;
	private String message;
	private SubmitCircleResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}
}
