/*
 * Describes one add-contact entry: an apply status string, a nickname, an int user id and a photo,
 * plus a location name and phone and two int order ids. Every field is a plain get/set pair with
 * no checks.
 */
package com.lantenia.circle.bean;

public class CircleAddContactResultBean {
	private String applyStatus;
	private String nickName;
	private int userId;
	private String userPhoto;
	/**
	 * Fields with the m prefix keep it in their accessor names, as in getmLocationName and
	 * setmOrderId, so any code that matches accessors by name must use these exact spellings.
	 */
	private String mLocationName;
	private String mLocationPhone;
	private int mOrderId;
	private int mOrderUserId;

	public String getApplyStatus() {
		return applyStatus;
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

	public String getmLocationName() {
		return mLocationName;
	}

	public String getmLocationPhone() {
		return mLocationPhone;
	}

	public int getmOrderId() {
		return mOrderId;
	}

	public int getmOrderUserId() {
		return mOrderUserId;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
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

	public void setmLocationName(String mLocationName) {
		this.mLocationName = mLocationName;
	}

	public void setmLocationPhone(String mLocationPhone) {
		this.mLocationPhone = mLocationPhone;
	}

	public void setmOrderId(int mOrderId) {
		this.mOrderId = mOrderId;
	}

	public void setmOrderUserId(int mOrderUserId) {
		this.mOrderUserId = mOrderUserId;
	}
}
