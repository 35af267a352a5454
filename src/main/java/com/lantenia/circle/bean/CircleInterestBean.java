/*
 * Holds one paged response listing circle detail entries: a status code and message, the page
 * position and counts, and the page's entries as CircleDetailResultBean objects. Every field is
 * set and read through plain accessors with no checks.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleInterestBean {
	// error : 0,
	// message : "成功",
	// curPage : 1,
	// pageCount : 1,
	// total : 2,
	// result : []
	private int curPage;
	private int error;
	public String message;
	private int pageCount;
	private int total;
	/**
	 * Stays null until setResult is called, and the setter keeps the caller's list itself, so
	 * later edits to that list show through getResult.
	 */
	private List<CircleDetailResultBean> result;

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

	public List<CircleDetailResultBean> getResult() {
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

	public void setResult(List<CircleDetailResultBean> result) {
		this.result = result;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		return "InterestCircleBean [error=" + error + ", message=" + message
				+ ", curPage=" + curPage + ", pageCount=" + pageCount
				+ ", total=" + total + ", result=" + result + "]";
	}

}
