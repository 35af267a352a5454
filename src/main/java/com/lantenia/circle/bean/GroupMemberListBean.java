/*
 * Unlike the other paged holders, its result is a single GroupMesageDeatilBean rather than a list;
 * curPage, pageCount and total sit beside it, and the members are reached through
 * result.getMembers().
 */
package com.lantenia.circle.bean;

public class GroupMemberListBean {
	private int curPage;
	private int error;
	private String message;
	private int pageCount;
	/**
	 * result stays null until setResult is called, so calling getResult().getMembers() on an unset
	 * object throws NullPointerException.
	 */
	private GroupMesageDeatilBean result;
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
	public GroupMesageDeatilBean getResult() {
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
	public void setResult(GroupMesageDeatilBean result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}

}
