/*
 * Holds one package's name, id, enabled flag, total amount, its PackageDetailBean lines and the
 * PayModeBean options offered for it; all fields are private and pass unchanged through getters
 * and setters.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class PaymentPackageDetailResultBean {
	private String enabled;
	private List<PackageDetailBean> packageDetail;
	private int packageId;
	private String packageName;
	/**
	 * payMode and packageDetail are kept by reference and are null until set, so iterating an
	 * unset one throws NullPointerException.
	 */
	private List<PayModeBean> payMode;
	private String totalAmount;

	public String getEnabled() {
		return enabled;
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

	public List<PayModeBean> getPayMode() {
		return payMode;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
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

	public void setPayMode(List<PayModeBean> payMode) {
		this.payMode = payMode;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

}
