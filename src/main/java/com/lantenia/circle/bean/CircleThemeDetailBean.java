/*
 * Wraps one CircleThemeBean with a status code and message; result is null until set.
 */
package com.lantenia.circle.bean;

public class CircleThemeDetailBean {
	private int error;
	public String message;
	private CircleThemeBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CircleThemeBean getResult() {
		return result;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(CircleThemeBean result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Uses the same InterestThemeDetailBean label as CirclePartyDetailBean, so the prefix
		// alone does not tell which bean a log line came from.
		return "InterestThemeDetailBean [error=" + error + ", message="
				+ message + ", result=" + result + "]";
	}
}
