/*
 * Holds a theme id and a photo count, both plain ints that default to 0 and are stored without
 * checks.
 */
package com.lantenia.circle.bean;

public class SubmitCircleResultBean {
	private int themeId;
	private int photoCount;
	public int getPhotoCount() {
		return photoCount;
	}
	public int getThemeId() {
		return themeId;
	}
	public void setPhotoCount(int photoCount) {
		this.photoCount = photoCount;
	}
	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}
}
