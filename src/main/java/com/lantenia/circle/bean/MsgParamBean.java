package com.lantenia.circle.bean;

/**
 * The JSON parameter of a link, share or coupon message: a key (url, URL_INNER, URL_OUTER, COUPON, THEME_SHARE, PARTY_SHARE) and its value.
 */
public class MsgParamBean {
	private String paramKey;
	private String paramValue;

	public String getParamKey() {
		return paramKey;
	}

	public String getParamValue() {
		return paramValue;
	}
}
