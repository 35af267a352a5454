package com.lantenia.circle.bean;

/**
 * Server reply wrapping a UserScoreResultBean: error 0 means success, message is shown to the user.
 */
public class UserScoreSimpleBean {
	private int error;
	private String message;
	private UserScoreResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public UserScoreResultBean getResult() {
		return result;
	}
}
