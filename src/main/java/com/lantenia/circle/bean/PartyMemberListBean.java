/*
 * Holds one page of PartyMemberBean entries with curPage, pageCount, total, error and message;
 * unlike the coupon and nearby-people page holders, message here is private and reachable only
 * through its accessors.
 */
package com.lantenia.circle.bean;

import java.util.List;

/**
 *@describe: 群成员
 */
public class PartyMemberListBean {
	private int curPage;
	private int error;
	private String message;
	private int pageCount;
	/**
	 * The result list is returned as the same reference that was stored, so editing it edits this
	 * page.
	 */
	private List<PartyMemberBean> result;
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
	public List<PartyMemberBean> getResult() {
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
	public void setResult(List<PartyMemberBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}


}
