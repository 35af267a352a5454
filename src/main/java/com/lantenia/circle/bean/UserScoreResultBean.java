/*
 * Combines a user's id, coin total and score total with a list of UserScoreBean details.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class UserScoreResultBean {
	private int userId;
	private int userCoin;
	/**
	 * This is stored on its own and is not summed from scoreDetail, so it and the list can
	 * disagree if they are set separately.
	 */
	private int userScore;
	private List<UserScoreBean> scoreDetail;
	public List<UserScoreBean> getScoreDetail() {
		return scoreDetail;
	}
	public int getUserCoin() {
		return userCoin;
	}
	public int getUserId() {
		return userId;
	}
	public int getUserScore() {
		return userScore;
	}
	public void setScoreDetail(List<UserScoreBean> scoreDetail) {
		this.scoreDetail = scoreDetail;
	}
	public void setUserCoin(int userCoin) {
		this.userCoin = userCoin;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}
}
