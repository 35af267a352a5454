package com.lantenia.circle.bean;

/**
 * Server reply wrapping a WXPayResultBean: error 0 means success, message is shown to the user.
 */
public class WXPayEntryBean {
	private int error;
	private String message;
	private WXPayResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public WXPayResultBean getResult() {
		return result;
	}
}
