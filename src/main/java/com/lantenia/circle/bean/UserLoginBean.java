package com.lantenia.circle.bean;

/**
 * Server reply wrapping a UserLoginResultBean: error 0 means success, message is shown to the user.
 */
public class UserLoginBean {
	private int error;
	private String message;
	private UserLoginResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public UserLoginResultBean getResult() {
		return result;
	}
}
