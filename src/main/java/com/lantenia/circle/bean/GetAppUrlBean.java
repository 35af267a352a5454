package com.lantenia.circle.bean;

/**
 * Server reply wrapping a GetAppUrlResultBean: error 0 means success, message is shown to the user.
 */
public class GetAppUrlBean {
	private int error;
	private String message;
	private GetAppUrlResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public GetAppUrlResultBean getResult() {
		return result;
	}
}
