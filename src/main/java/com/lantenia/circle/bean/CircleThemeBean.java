/*
 * Carries one circle theme post with its author, rank, timing, images, reply count, praise tallies
 * and the current user's praise and favorite flags. It serves both as an element of the paged
 * theme lists and as the single result of a theme detail response. All fields are plain values
 * behind accessors; no count or flag is derived or checked here.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleThemeBean {
	// themeId : 1,
	// themeTitle : "test",
	// themeContent : "test123test123",
	// themeType : 1,
	// isShow : 1,
	// createUserId : 1,
	// nickName:"昵称",
	// markName:"备注",
	// userPhoto : "...",
	// rankName : "职级",
	// createTime : "...",
	// replyCount : 1, 回复数量
	// praiseType : 1, 点赞数据： 1 表示热门点赞，2 表示推荐点赞，3 表示不喜欢 点赞 ；0 表示没有点赞
	// praise1Count : 1, 热门点赞计数
	// praise2Count : 1,推荐点赞计数
	// praise3Count : 1,不喜欢计数
	// isPraised : 1,当前用户下是否已经被点赞： 0 表示未被点赞 ,1 表示已经被点赞
	// isFavor : 1,当前用户下是否已经被攒：0 表示未被攒 ,1 表示已经被攒
	// images : [
	// { imageId : 1, url : "..."
	// },

	private int circleId;
	private String circleName;
	/**
	 * createSource and circleName do not appear in the sample above; like every reference field
	 * they stay null until set.
	 */
	private String createSource;
	private String createTime;
	private int createUserId;

	// "images":[
	// {"url":"upload_dir/v/001.jpg","thumbnailUrl":"upload_dir/v/001.jpg","remark":"this
	// is nice"}
	// ]
	private List<CircleImageBean> images;
	private int isFavor;
	/**
	 * An unset field also reads 0, the same as a theme the user has not praised.
	 */
	private int isPraised;
	/**
	 * An int flag with no meaning attached here; unset it reads 0.
	 */
	private int isShow;
	private String markName;
	private String nickName;
	/**
	 * The three tallies are separate ints; nothing here sums them or changes one when isPraised or
	 * praiseType changes, so a local praise action must update both the flag and the matching
	 * count.
	 */
	private int praise1Count;
	private int praise2Count;
	private int praise3Count;
	/**
	 * Holds 0 to 3 per the notes above, but the setter accepts any int.
	 */
	private int praiseType;
	/**
	 * A String here, while CirclePartyBean and CircleThemeReplyResultBean hold rank level as an
	 * int.
	 */
	private String rankLevel;
	private String rankName;
	/**
	 * Kept as given; nothing here recounts it from loaded replies.
	 */
	private int replyCount;
	private String themeContent;
	private int themeId;
	private String themeTitle;
	private int themeType;
	private String userPhoto;

	public int getCircleId() {
		return circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getCreateSource() {
		return createSource;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getCreateUserId() {
		return createUserId;
	}

	public List<CircleImageBean> getImages() {
		return images;
	}

	public int getIsFavor() {
		return isFavor;
	}

	public int getIsPraised() {
		return isPraised;
	}

	public int getIsShow() {
		return isShow;
	}

	public String getMarkName() {
		return markName;
	}

	public String getNickName() {
		return nickName;
	}

	public int getPraise1Count() {
		return praise1Count;
	}

	public int getPraise2Count() {
		return praise2Count;
	}

	public int getPraise3Count() {
		return praise3Count;
	}

	public int getPraiseType() {
		return praiseType;
	}

	public String getRankLevel() {
		return rankLevel;
	}

	public String getRankName() {
		return rankName;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public String getThemeContent() {
		return themeContent;
	}

	public int getThemeId() {
		return themeId;
	}

	public String getThemeTitle() {
		return themeTitle;
	}

	public int getThemeType() {
		return themeType;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public void setCreateSource(String createSource) {
		this.createSource = createSource;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUserId(int createUserId) {
		this.createUserId = createUserId;
	}

	public void setImages(List<CircleImageBean> images) {
		this.images = images;
	}

	public void setIsFavor(int isFavor) {
		this.isFavor = isFavor;
	}

	public void setIsPraised(int isPraised) {
		this.isPraised = isPraised;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPraise1Count(int praise1Count) {
		this.praise1Count = praise1Count;
	}

	public void setPraise2Count(int praise2Count) {
		this.praise2Count = praise2Count;
	}

	public void setPraise3Count(int praise3Count) {
		this.praise3Count = praise3Count;
	}

	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}

	public void setRankLevel(String rankLevel) {
		this.rankLevel = rankLevel;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public void setThemeContent(String themeContent) {
		this.themeContent = themeContent;
	}

	public void setThemeId(int themeId) {
		this.themeId = themeId;
	}

	public void setThemeTitle(String themeTitle) {
		this.themeTitle = themeTitle;
	}

	public void setThemeType(int themeType) {
		this.themeType = themeType;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
}
