/*
 * Wraps an error code, a message and a UserInforModel result with plain accessors.
 */
package com.lantenia.circle.bean;

import com.lantenia.circle.model.UserInforModel;

public class UserDetailInfoBean {
	private int error;
	public String message;
	private UserInforModel result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public UserInforModel getResult() {
		return result;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(UserInforModel result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Builds the text by string concatenation, so a null message or result prints as null, and
		// result contributes its own toString.
		return "InterestUserInfoBean [error=" + error + ", message=" + message + ", result=" + result + "]";
	}
	
}
