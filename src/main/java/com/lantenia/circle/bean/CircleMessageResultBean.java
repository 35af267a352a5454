/*
 * Carries the fields of a single circle notice: who it concerns, its type and text, when it
 * arrived, whether it was read and an extra parameter payload. All twelve fields are plain values
 * read and written through accessors, with no parsing or checks.
 */
package com.lantenia.circle.bean;

public class CircleMessageResultBean {
	// isRead : 0,
	// markName : "",
	// nickName : "",
	// noticeContent : "\"1\"",
	// noticeId : 2,
	// noticeImg : "",
	// noticeParam : "{"userId":"1","circleId":"8"}",
	// noticeTime : "...",
	// noticeTxt : "申请加入圈子",
	// noticeType : "CNT_NEW_MEMBER_APPLY",
	// userId : 1,
	// userPhoto : "..."

	private int isRead;
	private String markName;
	private String nickName;
	private String noticeContent;
	private int noticeId;
	private String noticeImg;
	/**
	 * Kept as raw text, and the sample above shows a JSON object inside it; nothing here parses
	 * it, so callers must decode it to get values such as the circle id.
	 */
	private String noticeParam;
	private String noticeTime;
	private String noticeTxt;
	/**
	 * No fixed set of values is enforced here, so any code branching on it must match the exact
	 * spelling it receives.
	 */
	private String noticeType;
	private int userId;
	private String userPhoto;
	public int getIsRead() {
		return isRead;
	}
	public String getMarkName() {
		return markName;
	}
	public String getNickName() {
		return nickName;
	}
	public String getNoticeContent() {
		return noticeContent;
	}
	public int getNoticeId() {
		return noticeId;
	}
	public String getNoticeImg() {
		return noticeImg;
	}
	public String getNoticeParam() {
		return noticeParam;
	}
	public String getNoticeTime() {
		return noticeTime;
	}
	public String getNoticeTxt() {
		return noticeTxt;
	}
	public String getNoticeType() {
		return noticeType;
	}
	public int getUserId() {
		return userId;
	}
	public String getUserPhoto() {
		return userPhoto;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public void setMarkName(String markName) {
		this.markName = markName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}
	public void setNoticeImg(String noticeImg) {
		this.noticeImg = noticeImg;
	}
	public void setNoticeParam(String noticeParam) {
		this.noticeParam = noticeParam;
	}
	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	}
	public void setNoticeTxt(String noticeTxt) {
		this.noticeTxt = noticeTxt;
	}
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	
}
