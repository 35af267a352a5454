package com.lantenia.circle.bean;

/**
 * Server reply wrapping a CouponBean: error 0 means success, message is shown to the user.
 */
public class MyCouponDetailBean {
	private int error;
	private String message;
	private CouponBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CouponBean getResult() {
		return result;
	}
}
