/*
 * Holds one paged response of circle notices: a status code and message, the page position and
 * counts, and a list of CircleMessageResultBean entries, each carried through plain accessors
 * without checks.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleMessageBean {
	// error : 0,
	// message : "查询成功",
	// curPage : 1,
	// pageCount : 1,
	// total : 3,
	// result : []
	private int curPage;
	private int error;
	private String message;
	private int pageCount;
	private int total;
	/**
	 * Null until setResult runs; the stored list is the caller's own object, not a copy.
	 */
	private List<CircleMessageResultBean> result;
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
	public List<CircleMessageResultBean> getResult() {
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
	public void setResult(List<CircleMessageResultBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	@Override
	public String toString() {
		// The printed label is InterestMessageBean, and since CircleMessageResultBean has no
		// toString, each entry prints as its class name and hash code.
		return "InterestMessageBean [error=" + error + ", message=" + message
				+ ", curPage=" + curPage + ", pageCount=" + pageCount
				+ ", total=" + total + ", result=" + result + "]";
	}

}
