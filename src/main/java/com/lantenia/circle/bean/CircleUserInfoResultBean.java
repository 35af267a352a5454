/*
 * Stores one user's id, nickname, photo string and two theme counts as plain values; it is the
 * object held in CircleUserInfoBean's result field, and its toString supplies the text that bean
 * prints for result.
 */
package com.lantenia.circle.bean;

public class CircleUserInfoResultBean {
	private int userId;
	private String nickName;
	private String userPhoto;
	/**
	 * Both counts are ints that read 0 until set, and the setters accept any value, negative ones
	 * included.
	 */
	private int selfThemeCount;
	private int favorThemeCount;
	public int getFavorThemeCount() {
		return favorThemeCount;
	}
	public String getNickName() {
		return nickName;
	}
	public int getSelfThemeCount() {
		return selfThemeCount;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public void setFavorThemeCount(int favorThemeCount) {
		this.favorThemeCount = favorThemeCount;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setSelfThemeCount(int selfThemeCount) {
		this.selfThemeCount = selfThemeCount;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	@Override
	public String toString() {
		return "InterestUserInfoResultBean [userId=" + userId + ", nickName="
				+ nickName + ", userPhoto=" + userPhoto + ", selfThemeCount="
				+ selfThemeCount + ", favorThemeCount=" + favorThemeCount + "]";
	}



}
