package com.lantenia.circle.bean;

/**
 * Server reply wrapping a PaymentAccountResultBean: error 0 means success, message is shown to the user.
 */
public class PaymentAccountBean {
	private int error;
	private String message;
	private PaymentAccountResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public PaymentAccountResultBean getResult() {
		return result;
	}
}
