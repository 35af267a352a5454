/*
 * Wraps an int error, a message and a list of UserInforModel entries, each held in a plain field
 * that starts at zero or null until set.
 */
package com.lantenia.circle.bean;

import com.lantenia.circle.model.UserInforModel;

import java.util.List;

public class CircleContactBean {
	private int error;
	private String message;
	private List<UserInforModel> result;

	public int getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public List<UserInforModel> getResult() {
		return result;
	}

	public void setError(int error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(List<UserInforModel> result) {
		this.result = result;
	}
}
