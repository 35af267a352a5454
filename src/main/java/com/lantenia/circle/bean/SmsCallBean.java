package com.lantenia.circle.bean;

/**
 * Server reply wrapping a SmsCallResultBean: error 0 means success, message is shown to the user.
 */
public class SmsCallBean {
	private int error;
	private String message;
	private SmsCallResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public SmsCallResultBean getResult() {
		return result;
	}
}
