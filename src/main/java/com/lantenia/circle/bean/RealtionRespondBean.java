/*
 * Holds one request entry: its request id, target user id, a user's sex, nick name, photo and
 * apply message, all stored and returned unchanged by plain accessors.
 */
package com.lantenia.circle.bean;

public class RealtionRespondBean {
	/**
	 * The int ids default to 0 when never set, so a 0 here cannot be told apart from a missing
	 * value.
	 */
	private int requestId;
	private int targetUserId;
	private int userSex;
	private String applyMsg;
	private String nickName;
	private String userPhoto;
	public String getApplyMsg() {
		return applyMsg;
	}
	public String getNickName() {
		return nickName;
	}
	public int getRequestId() {
		return requestId;
	}
	public int getTargetUserId() {
		return targetUserId;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public int getUserSex() {
		return userSex;
	}
	public void setApplyMsg(String applyMsg) {
		this.applyMsg = applyMsg;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}
	
	
}
