/*
 * Wraps a list of RealtionRespondBean entries with an error code and a message. setResult stores
 * the given list reference, so later changes to that list show through getResult.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class RealtionRespondListBean {
	private int error;
	private String message;
	private List<RealtionRespondBean> result;
	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public List<RealtionRespondBean> getResult() {
		return result;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setResult(List<RealtionRespondBean> result) {
		this.result = result;
	}
	
	
}
