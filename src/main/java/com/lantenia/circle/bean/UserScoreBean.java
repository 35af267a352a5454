/*
 * Describes one score record for a user: id, user id, creation time, type, description, amount in,
 * amount out and sum, each stored and returned unchanged.
 */
package com.lantenia.circle.bean;

public class UserScoreBean {
	private int scoreId;
	private int userId;
	private String createTime;
	private String scoreType;
	private String scoreDesc;
	/**
	 * scoreIn, scoreOut and scoreSum are set independently. This class never computes one from the
	 * others, so a caller that changes one must update the rest itself.
	 */
	private int scoreIn;
	private int scoreOut;
	private int scoreSum;
	public String getCreateTime() {
		return createTime;
	}
	public String getScoreDesc() {
		return scoreDesc;
	}
	public int getScoreId() {
		return scoreId;
	}
	public int getScoreIn() {
		return scoreIn;
	}
	public int getScoreOut() {
		return scoreOut;
	}
	public int getScoreSum() {
		return scoreSum;
	}
	public String getScoreType() {
		return scoreType;
	}
	public int getUserId() {
		return userId;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setScoreDesc(String scoreDesc) {
		this.scoreDesc = scoreDesc;
	}
	public void setScoreId(int scoreId) {
		this.scoreId = scoreId;
	}
	public void setScoreIn(int scoreIn) {
		this.scoreIn = scoreIn;
	}
	public void setScoreOut(int scoreOut) {
		this.scoreOut = scoreOut;
	}
	public void setScoreSum(int scoreSum) {
		this.scoreSum = scoreSum;
	}
	public void setScoreType(String scoreType) {
		this.scoreType = scoreType;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
