/*
 * Holds share data for one theme: its id, a title and a photo string. Each is kept exactly as set
 * with no trimming or format checks, and the strings are null until set.
 */
package com.lantenia.circle.bean;

public class ThemeShareBean {
	private int themeId;
	private String shareTitle;
	private String sharePhoto;
	public String getSharePhoto() {
		return sharePhoto;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public int getThemeId() {
		return themeId;
	}
	public void setSharePhoto(String sharePhoto) {
		this.sharePhoto = sharePhoto;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}
	
	
}
