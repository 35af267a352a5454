/*
 * Carries one feedback submission: the same token, unique device id and package name strings as
 * the device record, plus the feedback text in content. Accessors copy values unchanged.
 */
package com.lantenia.circle.model;

/**
 * 反馈建议
 */
public class FeedBackModel {
	// 设备许可Token
	private String	token;

	// 唯一设备编号
	private String	devUniqueId;

	// 软件包名
	private String	packageName;

	// 内容
	private String	content;

	/**
	 * content may be null or empty, because nothing checks it.
	 */
	public String getContent() {
		return content;
	}

	public String getDevUniqueId() {
		return devUniqueId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getToken() {
		return token;
	}

	public void setContent(String content) {
		this.content = content;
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

}
