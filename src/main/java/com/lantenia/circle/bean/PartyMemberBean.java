/*
 * Stores one member record: ids, names, photo, signature, sex, rank, ban flag and creation time,
 * each with a getter and setter that pass the value straight through; GroupMesageDeatilBean and
 * PartyMemberListBean both keep lists of it.
 */
package com.lantenia.circle.bean;

public class PartyMemberBean {
	private String createTime;
	/**
	 * isBanned is an int rather than a boolean, so callers decide which values count as banned; it
	 * reads 0 until set.
	 */
	private int isBanned;	
	private String markName;
	private String nickName;
	/**
	 * nickName_c is a separate field from nickName; setting one never changes the other.
	 */
	private String nickName_c;
	private int partyId;	
	/**
	 * rankLevel and rankName are stored independently, so nothing keeps the name consistent with
	 * the level.
	 */
	private int rankLevel;
	private String rankName;
	private int userId;
	private String userPhoto;
	private int userSex;
	private String userSignature;
	public String getCreateTime() {
		return createTime;
	}
	public int getIsBanned() {
		return isBanned;
	}
	public String getMarkName() {
		return markName;
	}
	public String getNickName() {
		return nickName;
	}
	public String getNickName_c() {
		return nickName_c;
	}
	public int getPartyId() {
		return partyId;
	}
	public int getRankLevel() {
		return rankLevel;
	}
	public String getRankName() {
		return rankName;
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setIsBanned(int isBanned) {
		this.isBanned = isBanned;
	}
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setNickName_c(String nickName_c) {
		this.nickName_c = nickName_c;
	}
	public void setPartyId(int partyId) {
		this.partyId = partyId;
	}
	public void setRankLevel(int rankLevel) {
		this.rankLevel = rankLevel;
	}
	public void setRankName(String rankName) {
		this.rankName = rankName;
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
