/*
 * Wraps an error code, a separate resultCode, a message and a nested UserLoginResultBean. The
 * accessors keep error and resultCode independent, so each must be read on its own.
 */
package com.lantenia.circle.bean;

public class UserCheckBean {
	private int error;
	private String message;
	/**
	 * This stays null until setResult is called.
	 */
	private UserLoginResultBean result;
	private int resultCode;
	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public UserLoginResultBean getResult() {
		return result;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(UserLoginResultBean result) {
		this.result = result;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
}
