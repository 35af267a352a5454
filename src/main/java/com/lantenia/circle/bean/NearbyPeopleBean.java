/*
 * Describes one person entry held in NearbyPeopleListBean's result list: id, names, photo, sex,
 * signature and distance, each a plain field whose getter and setter pass the value straight
 * through.
 */
package com.lantenia.circle.bean;

public class NearbyPeopleBean {
	/**
	 * distance is an int, so any fractional distance must be rounded or truncated before
	 * setDistance; the unit is not fixed here.
	 */
	private int distance;
	private String markName;
	private String nickName;
	private int userId;
	private String userPhoto;
	private int userSex;
	private String userSignature;
	public int getDistance() {
		return distance;
	}
	public String getMarkName() {
		return markName;
	}
	public String getNickName() {
		return nickName;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public int getUserSex() {
		return userSex;
	}
	public String getUserSignature() {
		return userSignature;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}
	public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}

}
