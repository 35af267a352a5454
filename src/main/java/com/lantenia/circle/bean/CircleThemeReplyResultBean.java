/*
 * Carries one reply in a theme's reply thread: the replying user's id, names, rank and photo, the
 * reply text and time, and the same profile fields for the user and reply being answered.
 * targetReplyId and the target fields describe what the reply answers. Every field is a plain
 * value behind accessors with no checks.
 */
package com.lantenia.circle.bean;

public class CircleThemeReplyResultBean {
	// replyId : 10, 回复 ID
	// themeId : 22, 主题 ID
	// replyUserId : 1, 回复用户 ID
	// replyContent : 333, 回复内容
	// replyTime : "...",回复时间
	// targetReplyId : 0,目标回复 ID 0 表示直接回复主题内容
	// targetUserId : 3, 目标用户 ID
	// replyNickName : "1",回复用户的昵称
	// replyUserPhoto : "...",回复用户头像
	// targetNickName : "2",目标用户的昵称
	// replyMarkName:"备注"
	// replyRankName : "一级退役", 职级
	// replyRankLevel:1,职级
	// targetMarkName:"备注",
	// targetReplyContent : "12345678890000290290"
	// targetUserPhoto:"..."

	private String replyContent;
	private int replyId;
	private String replyMarkName;
	private String replyNickName;
	/**
	 * An int here, while CircleThemeBean keeps its rank level as a String.
	 */
	private int replyRankLevel;
	private String replyRankName;
	private String replyTime;
	private int replyUserId;
	private String replyUserPhoto;
	private String targetMarkName;
	private String targetNickName;
	private String targetReplyContent;
	/**
	 * Per the notes above, 0 marks a reply made straight to the theme; 0 is also the value of an
	 * unset field, so code that nests replies treats 0 as top level and only otherwise uses
	 * targetReplyContent and the other target fields.
	 */
	private int targetReplyId;
	/**
	 * Can hold a user id even when targetReplyId is 0, as in the sample where it is 3 for a direct
	 * reply, so it alone does not show whether a reply is nested.
	 */
	private int targetUserId;
	private String targetUserPhoto;
	private int themeId;

	public String getReplyContent() {
		return replyContent;
	}

	public int getReplyId() {
		return replyId;
	}

	public String getReplyMarkName() {
		return replyMarkName;
	}

	public String getReplyNickName() {
		return replyNickName;
	}

	public int getReplyRankLevel() {
		return replyRankLevel;
	}

	public String getReplyRankName() {
		return replyRankName;
	}

	public String getReplyTime() {
		return replyTime;
	}

	public int getReplyUserId() {
		return replyUserId;
	}

	public String getReplyUserPhoto() {
		return replyUserPhoto;
	}

	public String getTargetMarkName() {
		return targetMarkName;
	}

	public String getTargetNickName() {
		return targetNickName;
	}

	public String getTargetReplyContent() {
		return targetReplyContent;
	}

	public int getTargetReplyId() {
		return targetReplyId;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public String getTargetUserPhoto() {
		return targetUserPhoto;
	}

	public int getThemeId() {
		return themeId;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyId(int replyId) {
		this.replyId = replyId;
	}

	public void setReplyMarkName(String replyMarkName) {
		this.replyMarkName = replyMarkName;
	}

	public void setReplyNickName(String replyNickName) {
		this.replyNickName = replyNickName;
	}

	public void setReplyRankLevel(int replyRankLevel) {
		this.replyRankLevel = replyRankLevel;
	}

	public void setReplyRankName(String replyRankName) {
		this.replyRankName = replyRankName;
	}

	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}

	public void setReplyUserId(int replyUserId) {
		this.replyUserId = replyUserId;
	}

	public void setReplyUserPhoto(String replyUserPhoto) {
		this.replyUserPhoto = replyUserPhoto;
	}

	public void setTargetMarkName(String targetMarkName) {
		this.targetMarkName = targetMarkName;
	}

	public void setTargetNickName(String targetNickName) {
		this.targetNickName = targetNickName;
	}

	public void setTargetReplyContent(String targetReplyContent) {
		this.targetReplyContent = targetReplyContent;
	}

	public void setTargetReplyId(int targetReplyId) {
		this.targetReplyId = targetReplyId;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public void setTargetUserPhoto(String targetUserPhoto) {
		this.targetUserPhoto = targetUserPhoto;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	@Override
	public String toString() {
		// Prints only replyId, themeId, replyUserId, replyContent, replyTime, targetReplyId,
		// targetUserId, replyNickName, replyUserPhoto and targetNickName; the mark names, rank
		// fields, targetReplyContent and targetUserPhoto are left out, so read those through their
		// getters when debugging.
		return "InterestThemeReplyResultBean [replyId=" + replyId
				+ ", themeId=" + themeId + ", replyUserId=" + replyUserId
				+ ", replyContent=" + replyContent + ", replyTime=" + replyTime
				+ ", targetReplyId=" + targetReplyId + ", targetUserId="
				+ targetUserId + ", replyNickName=" + replyNickName
				+ ", replyUserPhoto=" + replyUserPhoto + ", targetNickName="
				+ targetNickName + "]";
	}

}
