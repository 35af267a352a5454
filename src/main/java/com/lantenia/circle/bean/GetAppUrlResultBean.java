package com.lantenia.circle.bean;

/**
 * An app web page: its address and title.
 */
public class GetAppUrlResultBean {
	private String url;
	private String title;

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
