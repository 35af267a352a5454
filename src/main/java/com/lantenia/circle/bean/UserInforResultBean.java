/*
 * Wraps an error code, a public message and a UserInforBean result with plain accessors.
 */
package com.lantenia.circle.bean;

public class UserInforResultBean {
	private int error;
	public String message;
	private UserInforBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public UserInforBean getResult() {
		return result;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(UserInforBean result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Concatenates the fields, so a null message or result shows as null, and result adds its
		// own toString text.
		return "InterestUserInfoBean [error=" + error + ", message=" + message + ", result=" + result + "]";
	}

}
