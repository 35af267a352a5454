/*
 * Holds one page of CouponBean entries along with curPage, pageCount, total, error and message;
 * every accessor reads or writes its field directly, and the list is kept by reference rather than
 * copied.
 */
package com.lantenia.circle.bean;

import java.util.List;

/**
* @describe 我的优惠券列表
* 
*/

public class MyCouponListBean {
	private int curPage;
	private int error;
	public String message;
	private int pageCount;
	/**
	 * An empty page and an unset one differ: the first is an empty list, the second is null.
	 */
	private List<CouponBean> result;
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
	public List<CouponBean> getResult() {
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
	public void setResult(List<CouponBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}

}
