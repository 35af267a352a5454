/*
 * Holds one paged list of replies to a theme: a status code and message, the page position and
 * counts, and the page's CircleThemeReplyResultBean entries.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleThemeReplyBean {
	// error : 0,
	// message : "",
	// curPage : 1,
	// pageCount : 1,
	// total : 11,
	// result : []
	private int curPage;
	private int error;
	public String message;
	private int pageCount;
	private int total;
	/**
	 * Null until set; the stored list is the caller's own object.
	 */
	private List<CircleThemeReplyResultBean> result;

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

	public List<CircleThemeReplyResultBean> getResult() {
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

	public void setResult(List<CircleThemeReplyResultBean> result) {
		this.result = result;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public String toString() {
		// Each entry prints through CircleThemeReplyResultBean's own toString, so a logged page
		// shows the ids, content, time and nick names of every reply.
		return "InterestThemeReplyBean [error=" + error + ", message="
				+ message + ", curPage=" + curPage + ", pageCount=" + pageCount
				+ ", total=" + total + ", result=" + result + "]";
	}

}
