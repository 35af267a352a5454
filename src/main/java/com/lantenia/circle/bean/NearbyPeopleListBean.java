/*
 * Holds one page of NearbyPeopleBean entries plus curPage, pageCount, total, error and message;
 * values pass through the accessors unchanged and the list is shared by reference.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class NearbyPeopleListBean {
	private int curPage;
	private int error;
	/**
	 * message is public, so it can be read or set without getMessage or setMessage; both routes
	 * reach one field.
	 */
	public String message;
	private int pageCount;
	private List<NearbyPeopleBean> result;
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
	public List<NearbyPeopleBean> getResult() {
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
	public void setResult(List<NearbyPeopleBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}


}
