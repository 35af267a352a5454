/*
 * Wraps a single CirclePartyBean with a status code and message for one event-detail response;
 * result stays null until set.
 */
package com.lantenia.circle.bean;

public class CirclePartyDetailBean {
	private int error;
	public String message;
	private CirclePartyBean result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public CirclePartyBean getResult() {
		return result;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(CirclePartyBean result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// CirclePartyBean has no toString, so result prints as its class name and hash code.
		return "InterestThemeDetailBean [error=" + error + ", message="
				+ message + ", result=" + result + "]";
	}
}
