/*
 * Carries one page of PraiseBean entries with an error code, a message and paging counters. The
 * accessors only store and return values, so nothing ties total, pageCount and curPage to each
 * other or to the list size.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class PraiseListBean {
	private int error;
	/**
	 * This field is public, so callers can read or assign it directly as well as through
	 * getMessage and setMessage.
	 */
	public String message;
	private int curPage;
	private int pageCount;
	private int total;
	private List<PraiseBean> result;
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
	public List<PraiseBean> getResult() {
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
	public void setResult(List<PraiseBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}
}
