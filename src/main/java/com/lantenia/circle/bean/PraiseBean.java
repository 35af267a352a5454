/*
 * Holds one praise entry's user fields (creation time, mark name, nick name, praise type, user id,
 * sex and photo), each read and written through a plain getter and setter with no checks or
 * conversion.
 */
package com.lantenia.circle.bean;

public class PraiseBean {
	/**
	 * Kept as a String, so no date parsing or format check happens here, and an unset value is
	 * null.
	 */
	private String createTime;
	private String markName;
	private String nickName;
	private int praiseType;
	private int userId;
	private int userSex;
	private String userPhoto;
	public String getCreateTime() {
		return createTime;
	}
	public String getMarkName() {
		return markName;
	}
	public String getNickName() {
		return nickName;
	}
	public int getPraiseType() {
		return praiseType;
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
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
	
	
}
