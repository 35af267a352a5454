package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A contact of the logged-in user (recordUserId), from the server and cached in the local table.
 */
public class UserInforModel {
	@Id
	private int _id;
	// 记录用户的ID
	private int recordUserId;
	private int userId;
	private String nickName;
	private String markName;
	private String userPhoto;
	private int userSex;
	private String userPhone;
	private String userSignature;

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMarkName() {
		return markName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public int getUserSex() {
		return userSex;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getUserSignature() {
		return userSignature;
	}

	public void setRecordUserId(int recordUserId) {
		this.recordUserId = recordUserId;
	}
}
