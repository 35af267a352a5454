package com.lantenia.circle.bean;

/**
 * Server reply wrapping a ChannelResultBean: error 0 means success, message is shown to the user.
 */
public class ChannelBean {
	private int error;
	private String message;
	private ChannelResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public ChannelResultBean getResult() {
		return result;
	}
}
