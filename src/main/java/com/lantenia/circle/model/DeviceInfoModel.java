/*
 * Carries device details as strings: a token, a unique device id, the IMEI, the package name, a
 * push id, brand, model, display, app version name and SDK level. Unlike the chat models it has no
 * xUtils annotations, and every accessor only copies one field.
 */
package com.lantenia.circle.model;

/**
 * 设备信息
 */
public class DeviceInfoModel {
	// 设备许可Token
	private String	token;

	// 唯一设备编号
	private String	devUniqueId;

	// 设备硬件编号
	private String	devIMEI;

	// 软件包名
	private String	packageName;

	// 推送ID
	private String	devPushId;

	// 设备品牌
	private String	devBrand;

	// 设备型号
	private String	devModel;

	// 设备界面
	private String	devDisplay;

	// 软件版本名称
	private String	versionName;

	// 设备SDK
	private String	devSDK;

	public String getDevBrand() {
		return devBrand;
	}

	public String getDevDisplay() {
		return devDisplay;
	}

	/**
	 * devIMEI and devUniqueId are separate fields, and nothing here derives one from the other.
	 */
	public String getDevIMEI() {
		return devIMEI;
	}

	public String getDevModel() {
		return devModel;
	}

	public String getDevPushId() {
		return devPushId;
	}

	/**
	 * devSDK is a String, so the caller must convert an SDK level before using it as a number.
	 */
	public String getDevSDK() {
		return devSDK;
	}

	public String getDevUniqueId() {
		return devUniqueId;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * token is stored and returned as given, with no expiry or format check.
	 */
	public String getToken() {
		return token;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setDevBrand(String devBrand) {
		this.devBrand = devBrand;
	}

	public void setDevDisplay(String devDisplay) {
		this.devDisplay = devDisplay;
	}

	public void setDevIMEI(String devIMEI) {
		this.devIMEI = devIMEI;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	public void setDevPushId(String devPushId) {
		this.devPushId = devPushId;
	}

	public void setDevSDK(String devSDK) {
		this.devSDK = devSDK;
	}

	public void setDevUniqueId(String devUniqueId) {
		this.devUniqueId = devUniqueId;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
