/*
 * Holds one page of CircleDynamicReply items with the page number, page count, total, status code
 * and message; getResult hands back the stored list reference, so changes made through it show in
 * this object.
 */
package com.lantenia.circle.bean;

import java.util.List;

/**
 * 评论 回复 列表数据
 *
 */
public class DataCommentBean {
	private int curPage;
	private int error;
	/**
	 * message is public, so direct field writes and setMessage change the same value.
	 */
	public String message;
	private int pageCount;
	private List<CircleDynamicReply> result;
	private int total;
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
	public List<CircleDynamicReply> getResult() {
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
	public void setResult(List<CircleDynamicReply> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}

}
