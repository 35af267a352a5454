/*
 * Carries one page of UserCoinBean records with an error code, a message and the counters curPage,
 * pageCount and total. All are plain stored values, and none is derived from the size of the list.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class UserCoinListBean {
	private int error;
	/**
	 * This field is public, so it can be changed without going through setMessage.
	 */
	public String message;
	private int curPage;
	private int pageCount;
	private int total;
	/**
	 * This stays null until setResult is called.
	 */
	private List<UserCoinBean> result;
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
	public List<UserCoinBean> getResult() {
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
	public void setResult(List<UserCoinBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}
}
