/*
 * Carries one circle event from a detail response: its identity, text and cover, timing, location,
 * registration limits and price, the creator's profile and rank, and the current user's join and
 * registration state. Every field is a plain value set and read through accessors; nothing
 * converts, validates or relates one field to another.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CirclePartyBean {
	// partyId : 21,
	// partyType : 1,
	// partyName : "1",
	// partyContent : "1",
	// partyCover : "...",
	// partyUrl : "...",
	// createTime : "...",
	// partyStartTime : "...",
	// partyEndTime : "...",
	// partyAddr : "...",
	// gpsLng:"117",
	// gpsLat:"33",
	// circleId : 12,
	// regMaxNum : 3,
	// regStartTime : "...",
	// regEndTime : "...",
	// createUserId : 57,
	// isJoined : 1,
	// userPhoto : "...",
	// nickName : "...",
	// userSignature : "1",
	// userSex : 0,
	// rankName : "幼驯染",
	// rankLevel : 1
	// memberList : [ ],
	//
	// regPrice:"30.00",
	// regPriceIntro:"",
	// regNum : 1,
	// regStatus : (活动状态：1 立即报名, 2 复制URL,3 查看URL,
	// )

	private String circleId;
	/**
	 * Every time field in this bean stays as the string received; nothing parses them or checks
	 * that a start comes before its end.
	 */
	private String createTime;
	private int createUserId;
	/**
	 * Coordinates are kept as text, so any map or distance code must parse them and handle an
	 * empty or malformed value itself.
	 */
	private String gpsLat;
	private String gpsLng;
	/**
	 * An int flag: it reads 0 both when the value arrived as 0 and when setIsJoined was never
	 * called.
	 */
	private int isJoined;
	/**
	 * Null until setMemberList runs; nothing ties its size to regNum or regMaxNum.
	 */
	private List<UserInforBean> memberList;
	private String nickName;
	private String partyAddr;
	private String partyContent;
	private String partyCover;
	private String partyEndTime;
	private int partyId;
	private String partyName;
	private String partyStartTime;
	private int partyType;
	private String partyUrl;
	/**
	 * An int here, while CircleThemeBean stores rankLevel as a String.
	 */
	private int rankLevel;
	private String rankName;
	private String regEndTime;
	/**
	 * Nothing checks regNum against regMaxNum, so whether an event is full can only be found by
	 * comparing the two in calling code.
	 */
	private int regMaxNum;
	private int regNum;
	/**
	 * Kept as text in the sample's two-decimal form, which avoids floating-point rounding, but any
	 * arithmetic needs an explicit parse, for example into BigDecimal.
	 */
	private String regPrice;
	private String regPriceIntro;
	private String regStartTime;

	// 1：立即报名 2：复制 URL 3：查看 URL
	private int regStatus;
	private String userPhoto;
	/**
	 * An int code with no mapping in this bean; unset it reads 0.
	 */
	private int userSex;
	private String userSignature;

	public String getCircleId() {
		return circleId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public String getGpsLat() {
		return gpsLat;
	}

	public String getGpsLng() {
		return gpsLng;
	}

	public int getIsJoined() {
		return isJoined;
	}

	public List<UserInforBean> getMemberList() {
		return memberList;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPartyAddr() {
		return partyAddr;
	}

	public String getPartyContent() {
		return partyContent;
	}

	public String getPartyCover() {
		return partyCover;
	}

	public String getPartyEndTime() {
		return partyEndTime;
	}

	public int getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public String getPartyStartTime() {
		return partyStartTime;
	}

	public int getPartyType() {
		return partyType;
	}

	public String getPartyUrl() {
		return partyUrl;
	}

	public int getRankLevel() {
		return rankLevel;
	}

	public String getRankName() {
		return rankName;
	}

	public String getRegEndTime() {
		return regEndTime;
	}

	public int getRegMaxNum() {
		return regMaxNum;
	}

	public int getRegNum() {
		return regNum;
	}

	public String getRegPrice() {
		return regPrice;
	}

	public String getRegPriceIntro() {
		return regPriceIntro;
	}

	public String getRegStartTime() {
		return regStartTime;
	}

	public int getRegStatus() {
		return regStatus;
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

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public void setGpsLat(String gpsLat) {
		this.gpsLat = gpsLat;
	}

	public void setGpsLng(String gpsLng) {
		this.gpsLng = gpsLng;
	}

	public void setIsJoined(int isJoined) {
		this.isJoined = isJoined;
	}

	public void setMemberList(List<UserInforBean> memberList) {
		this.memberList = memberList;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPartyAddr(String partyAddr) {
		this.partyAddr = partyAddr;
	}

	public void setPartyContent(String partyContent) {
		this.partyContent = partyContent;
	}

	public void setPartyCover(String partyCover) {
		this.partyCover = partyCover;
	}

	public void setPartyEndTime(String partyEndTime) {
		this.partyEndTime = partyEndTime;
	}

	public void setPartyId(int partyId) {
		this.partyId = partyId;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public void setPartyStartTime(String partyStartTime) {
		this.partyStartTime = partyStartTime;
	}

	public void setPartyType(int partyType) {
		this.partyType = partyType;
	}

	public void setPartyUrl(String partyUrl) {
		this.partyUrl = partyUrl;
	}

	public void setRankLevel(int rankLevel) {
		this.rankLevel = rankLevel;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public void setRegEndTime(String regEndTime) {
		this.regEndTime = regEndTime;
	}

	public void setRegMaxNum(int regMaxNum) {
		this.regMaxNum = regMaxNum;
	}

	public void setRegNum(int regNum) {
		this.regNum = regNum;
	}

	public void setRegPrice(String regPrice) {
		this.regPrice = regPrice;
	}

	public void setRegPriceIntro(String regPriceIntro) {
		this.regPriceIntro = regPriceIntro;
	}

	public void setRegStartTime(String regStartTime) {
		this.regStartTime = regStartTime;
	}

	public void setRegStatus(int regStatus) {
		this.regStatus = regStatus;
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
