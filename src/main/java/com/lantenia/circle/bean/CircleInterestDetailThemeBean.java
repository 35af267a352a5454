/*
 * Holds one paged response whose entries are circle themes: a status code and message, the page
 * position and counts, and a list of CircleThemeBean, all passed through unchecked accessors.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleInterestDetailThemeBean {
	// error : 0,
	// message : "成功",
	// curPage : 1,
	// pageCount : 1,
	// total : 1,
	// result : []
	private int curPage;
	private int error;
	public String message;
	private int pageCount;
	private int total;
	/**
	 * Null until set; nothing checks that its size matches total or pageCount.
	 */
	private List<CircleThemeBean> result;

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

	public List<CircleThemeBean> getResult() {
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

	public void setResult(List<CircleThemeBean> result) {
		this.result = result;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		// CircleThemeBean has no toString of its own, so each entry in result prints as its class
		// name and hash code rather than its fields.
		return "InterestCircleDetailThemeBean [error=" + error + ", message="
				+ message + ", curPage=" + curPage + ", pageCount=" + pageCount
				+ ", total=" + total + ", result=" + result + "]";
	}
}
