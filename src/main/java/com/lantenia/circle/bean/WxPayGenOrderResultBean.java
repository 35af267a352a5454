/*
 * Holds seven string values returned for a generated order: app id, nonce string, package, partner
 * id, prepay id, sign and timestamp. Each is stored and returned unchanged by its getter and
 * setter.
 */
package com.lantenia.circle.bean;

public class WxPayGenOrderResultBean {
	private String pay_appid;
	private String pay_noncestr;
	private String pay_package;
	private String pay_partnerid;
	private String pay_prepayid;
	/**
	 * The sign is only stored here; this class does not compute it or check it against the other
	 * fields.
	 */
	private String pay_sign;
	/**
	 * Kept as a String, so the timestamp is not parsed or converted to a number here.
	 */
	private String pay_timestamp;

	public String getPay_appid() {
		return pay_appid;
	}

	public String getPay_noncestr() {
		return pay_noncestr;
	}

	public String getPay_package() {
		return pay_package;
	}

	public String getPay_partnerid() {
		return pay_partnerid;
	}

	public String getPay_prepayid() {
		return pay_prepayid;
	}

	public String getPay_sign() {
		return pay_sign;
	}

	public String getPay_timestamp() {
		return pay_timestamp;
	}

	public void setPay_appid(String pay_appid) {
		this.pay_appid = pay_appid;
	}

	public void setPay_noncestr(String pay_noncestr) {
		this.pay_noncestr = pay_noncestr;
	}

	public void setPay_package(String pay_package) {
		this.pay_package = pay_package;
	}

	public void setPay_partnerid(String pay_partnerid) {
		this.pay_partnerid = pay_partnerid;
	}

	public void setPay_prepayid(String pay_prepayid) {
		this.pay_prepayid = pay_prepayid;
	}

	public void setPay_sign(String pay_sign) {
		this.pay_sign = pay_sign;
	}

	public void setPay_timestamp(String pay_timestamp) {
		this.pay_timestamp = pay_timestamp;
	}
	
}
