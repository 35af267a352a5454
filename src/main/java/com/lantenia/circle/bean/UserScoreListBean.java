/*
 * Carries one page of UserScoreBean records with an error code, a message and the curPage,
 * pageCount and total counters. All of these are stored as given rather than derived from the
 * list.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class UserScoreListBean {
	private int error;
	/**
	 * This field is public, so it can also be set directly without setMessage.
	 */
	public String message;
	private int curPage;
	private int pageCount;
	private int total;
	/**
	 * This stays null until setResult is called.
	 */
	private List<UserScoreBean> result;
	public int getCurPage() {
		return curPage;
	}
	public int getError() {
		return error;
	}
	public String getMessage() {
		return message;
	}
	public int getPageCount() {
		return pageCount;
	}
	public List<UserScoreBean> getResult() {
		return result;
	}
	public int getTotal() {
		return total;
	}
	public void setCurPage(int curPage) {
		this.curPage = curPage;
	}
	public void setError(int error) {
		this.error = error;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setResult(List<UserScoreBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}
}
