/*
 * Holds a payment option's code, name and description as three Strings;
 * PaymentPackageDetailResultBean keeps a list of these in payMode, and nothing here checks the
 * code.
 */
package com.lantenia.circle.bean;

/**
 *@describe: 支付方式
 */
public class PayModeBean {
	private String payCode;
	private String payDesc;
	private String payName;
	public String getPayCode() {
		return payCode;
	}
	public String getPayDesc() {
		return payDesc;
	}
	public String getPayName() {
		return payName;
	}
	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}
	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	public void setPayName(String payName) {
		this.payName = payName;
	}

}
