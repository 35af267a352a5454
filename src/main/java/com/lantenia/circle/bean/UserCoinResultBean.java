/*
 * Combines a user's id and coin total with a list of UserCoinBean details. userCoin is stored on
 * its own and is not summed from coinDetail.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class UserCoinResultBean {
	private int userCoin;
	private int userId;
	private List<UserCoinBean> coinDetail;
	public List<UserCoinBean> getCoinDetail() {
		return coinDetail;
	}
	public int getUserCoin() {
		return userCoin;
	}
	public int getUserId() {
		return userId;
	}
	public void setCoinDetail(List<UserCoinBean> coinDetail) {
		this.coinDetail = coinDetail;
	}
	public void setUserCoin(int userCoin) {
		this.userCoin = userCoin;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
