/*
 * Holds one page of PaymentPackageBean entries with curPage, pageCount, total, error and message;
 * no field is computed from another, so pageCount and total are only as consistent as the values
 * set.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class PaymentPackageListBean {
	private int curPage;
	private int error;
	/**
	 * message is public, so direct access and setMessage reach the same field.
	 */
	public String message;
	private int pageCount;
	private List<PaymentPackageBean> result;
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
	public List<PaymentPackageBean> getResult() {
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
	public void setResult(List<PaymentPackageBean> result) {
		this.result = result;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	
}
