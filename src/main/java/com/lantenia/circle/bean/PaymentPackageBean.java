/*
 * Describes one package entry in PaymentPackageListBean's result: name, id, enabled flag, date
 * range, payment serial, time and unit, total amount and a list of PackageDetailBean lines. Most
 * fields are public Strings, while packageDetail and packageId are private and reachable only
 * through their accessors.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class PaymentPackageBean {
	/**
	 * enabled is a String, not a boolean, so its meaning depends on the text stored; no parsing
	 * happens here.
	 */
	public String enabled;
	public String endDate;
	private List<PackageDetailBean> packageDetail;
	private int packageId;
	public String packageName;
	public String paySN;
	public String payTime;
	public String payUnit;
	public String startDate;
	/**
	 * totalAmount is not computed from packageDetail; it holds whatever text was set, even if that
	 * disagrees with the sum of the lines' totalPrice values.
	 */
	public String totalAmount;
	public String getEnabled() {
		return enabled;
	}
	public String getEndDate() {
		return endDate;
	}
	public List<PackageDetailBean> getPackageDetail() {
		return packageDetail;
	}
	public int getPackageId() {
		return packageId;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getPaySN() {
		return paySN;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPayUnit() {
		return payUnit;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setPackageDetail(List<PackageDetailBean> packageDetail) {
		this.packageDetail = packageDetail;
	}
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setPaySN(String paySN) {
		this.paySN = paySN;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPayUnit(String payUnit) {
		this.payUnit = payUnit;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}


}
