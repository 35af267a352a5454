/*
 * Holds one payment outcome as a package id, package name, serial, finish time, total price and an
 * int result, each passed through a plain getter and setter.
 */
package com.lantenia.circle.bean;

/**
 * 支付结果封装类
 */

public class WXPayResultBean {


	private String packageId; //订单号
	private String packageName; //订单名字
	private String paySN; //流水号
	private String payFinishTime; //支付结束时间
	/**
	 * The total is a String, so it is returned exactly as set, and no amount arithmetic or
	 * rounding happens here.
	 */
	private String totalPrice; //总价
	/**
	 * Defaults to 0 when never set, and this class does not define which values mean success.
	 */
	private int payResult; //支付结果

	public String getPackageId() {
		return packageId;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getPayFinishTime() {
		return payFinishTime;
	}
	public int getPayResult() {
		return payResult;
	}
	public String getPaySN() {
		return paySN;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setPayFinishTime(String payFinishTime) {
		this.payFinishTime = payFinishTime;
	}
	public void setPayResult(int payResult) {
		this.payResult = payResult;
	}
	public void setPaySN(String paySN) {
		this.paySN = paySN;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

}
