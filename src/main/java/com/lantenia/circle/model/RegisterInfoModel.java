/*
 * Collects registration data as strings: device id, mobile phone, name, ID card number, address, a
 * referee name and code, and one set of extra name and phone fields. The wizard page code sets six
 * of these; it does not set devUniqueId, eName1, eMobilePhone1 or ePhone1.
 */
package com.lantenia.circle.model;

/**
 * 注册信息模型
 */
public class RegisterInfoModel {
	// 唯一设备编号
	private String	devUniqueId;

	// 手机号码
	private String	mobilePhone;

	// 姓名
	private String	userName;

	// 身份证号码
	private String	idCard;

	// 地址
	private String	address;

	// 推荐人
	private String	referee;

	// 推荐人手机号码
	private String	refereeCode;

	/**
	 * eName1, eMobilePhone1 and ePhone1 have no field comments. The 1 suffix is part of both the
	 * field name and the accessor name, as in geteName1.
	 */
	private String	eName1;

	private String	eMobilePhone1;

	private String	ePhone1;

	public String getAddress() {
		return address;
	}

	public String getDevUniqueId() {
		return devUniqueId;
	}

	public String getIdCard() {
		return idCard;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getReferee() {
		return referee;
	}

	/**
	 * The field comment calls refereeCode the referee's phone number, but it is held as plain text
	 * with no format check.
	 */
	public String getRefereeCode() {
		return refereeCode;
	}

	public String getUserName() {
		return userName;
	}

	public String geteMobilePhone1() {
		return eMobilePhone1;
	}

	public String geteName1() {
		return eName1;
	}

	public String getePhone1() {
		return ePhone1;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDevUniqueId(String devUniqueId) {
		this.devUniqueId = devUniqueId;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setReferee(String referee) {
		this.referee = referee;
	}

	public void setRefereeCode(String refereeCode) {
		this.refereeCode = refereeCode;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void seteMobilePhone1(String eMobilePhone1) {
		this.eMobilePhone1 = eMobilePhone1;
	}

	public void seteName1(String eName1) {
		this.eName1 = eName1;
	}

	public void setePhone1(String ePhone1) {
		this.ePhone1 = ePhone1;
	}
}
