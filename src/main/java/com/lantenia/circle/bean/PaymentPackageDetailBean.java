package com.lantenia.circle.bean;

/**
 * Server reply wrapping a PaymentPackageDetailResultBean: error 0 means success, message is shown to the user.
 */
public class PaymentPackageDetailBean {
	private int error;
	private String message;
	private PaymentPackageDetailResultBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public PaymentPackageDetailResultBean getResult() {
		return result;
	}
}
