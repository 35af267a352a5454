/*
 * Describes one coin record for a user: id, user id, creation time, type, description, amounts in
 * and out, two sums and a remark. All are stored as plain values with no arithmetic between them.
 */
package com.lantenia.circle.bean;

public class UserCoinBean {
	private int id;
	private int userId;
	private String createTime;
	/**
	 * The type is a String rather than a numeric code, so any comparison against it has to be by
	 * text.
	 */
	private String coinType;
	private String coinDesc;
	/**
	 * The four amount fields are set independently, and no relation among them is computed or
	 * checked here.
	 */
	private int coinIn;
	private int coinOut;
	private int coinSum;
	private int coinPreSum;
	private String coinRemark;
	public String getCoinDesc() {
		return coinDesc;
	}
	public int getCoinIn() {
		return coinIn;
	}
	public int getCoinOut() {
		return coinOut;
	}
	public int getCoinPreSum() {
		return coinPreSum;
	}
	public String getCoinRemark() {
		return coinRemark;
	}
	public int getCoinSum() {
		return coinSum;
	}
	public String getCoinType() {
		return coinType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public int getId() {
		return id;
	}
	public int getUserId() {
		return userId;
	}
	public void setCoinDesc(String coinDesc) {
		this.coinDesc = coinDesc;
	}
	public void setCoinIn(int coinIn) {
		this.coinIn = coinIn;
	}
	public void setCoinOut(int coinOut) {
		this.coinOut = coinOut;
	}
	public void setCoinPreSum(int coinPreSum) {
		this.coinPreSum = coinPreSum;
	}
	public void setCoinRemark(String coinRemark) {
		this.coinRemark = coinRemark;
	}
	public void setCoinSum(int coinSum) {
		this.coinSum = coinSum;
	}
	public void setCoinType(String coinType) {
		this.coinType = coinType;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	
}
