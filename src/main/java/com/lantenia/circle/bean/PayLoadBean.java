package com.lantenia.circle.bean;

/**
 * A push message: key names the push type, value holds the JSON of its content.
 */
public class PayLoadBean {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
