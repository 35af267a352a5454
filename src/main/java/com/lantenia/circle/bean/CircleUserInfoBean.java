/*
 * Holds an int status code, a message string and one nested CircleUserInfoResultBean; getters and
 * setters store and return values unchanged, and toString joins all three, using the nested bean's
 * own toString for the result part.
 */
package com.lantenia.circle.bean;

public class CircleUserInfoBean {
	private int error;
	private String message;
	private CircleUserInfoResultBean result;
	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public CircleUserInfoResultBean getResult() {
		return result;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(CircleUserInfoResultBean result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "InterestUserInfoBean [error=" + error + ", message=" + message
				+ ", result=" + result + "]";
	}


}
