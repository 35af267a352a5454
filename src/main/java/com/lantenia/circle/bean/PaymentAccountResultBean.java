package com.lantenia.circle.bean;

import java.util.List;

/**
 * The payment account: owner, VIP state with its end date (yyyy-MM-dd HH:mm:ss) and the purchased packages.
 */
public class PaymentAccountResultBean {
	private String userName;
	private String userPhone;
	private int isVip;
	private String vipMaturityDate;
	private List<PaymentPackageBean> payPackageList;

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public int getIsVip() {
		return isVip;
	}

	public String getVipMaturityDate() {
		return vipMaturityDate;
	}

	public List<PaymentPackageBean> getPayPackageList() {
		return payPackageList;
	}
}
