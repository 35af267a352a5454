/*
 * Holds one user's profile as plain fields: names, sex, photo, friend flag, rank data, theme
 * counts, coin and score balances and totals, ratios, sign-in and password flags, and a list of
 * CircleImageBean images. Every accessor only stores or returns a field. Nothing is computed,
 * validated or kept consistent between fields, such as the rank bounds or the coin and score
 * totals.
 */
package com.lantenia.circle.bean;

import java.util.ArrayList;
import java.util.List;

public class UserInforBean {
	private int isFriend;
	/**
	 * loginName, userName, nickName and markName are four separate strings, and none of them falls
	 * back to another when null.
	 */
	private String loginName;
	private String markName;
	private String nickName;
	private int userId;
	private String userName;
	private int userSex;
	private String userPhoto;
	/**
	 * This is held as a String, unlike the int coin and score fields, so it is returned exactly as
	 * set with no number parsing.
	 */
	private String accountBalance; // 账户余额
	private String rankName; // 等级名称
	private String nextRank; // 下一等级
	private String userRank;
	/**
	 * Int fields such as rankLevel, userAuth and the is-prefixed flags default to 0 when never
	 * set.
	 */
	private int rankLevel;
	private int userAuth;
	private int themeSelfCount;
	private int themeFavorCount;
	/**
	 * userRankStart, userRankEnd and rankEnd are separate fields, and no ordering between them is
	 * checked.
	 */
	private int userRankStart;
	private int userRankEnd;
	private int rankEnd;
	private String userSignature;
	private int userCoin;
	private int userScore;
	private String userPhone;
	private int userTotalCoin;
	private int userTotalScore;
	/**
	 * isSignToday and isSetPwd are ints rather than booleans, so callers compare them to numbers.
	 * This class does not define which values mean yes.
	 */
	private int isSignToday;
	/**
	 * These three fields start with a capital letter, so their setters assign them without this.
	 * The parameter names begin in lower case and do not shadow the fields.
	 */
	private int CoinToScoreRatio;
	/**
	 * Unlike CoinToScoreRatio, this ratio and ScoreChargeRatio are Strings and are not parsed
	 * here.
	 */
	private String CoinChargeRatio;
	private String ScoreChargeRatio;
	private int isSetPwd;
	/**
	 * Starts as an empty ArrayList, so getDynamicImgs returns a non-null list until setDynamicImgs
	 * is given null.
	 */
	private List<CircleImageBean> dynamicImgs = new ArrayList<CircleImageBean>();

	public String getAccountBalance() {
		return accountBalance;
	}

	public String getCoinChargeRatio() {
		return CoinChargeRatio;
	}

	public int getCoinToScoreRatio() {
		return CoinToScoreRatio;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this bean's images.
	 */
	public List<CircleImageBean> getDynamicImgs() {
		return dynamicImgs;
	}

	public int getIsFriend() {
		return isFriend;
	}

	public int getIsSetPwd() {
		return isSetPwd;
	}

	public int getIsSignToday() {
		return isSignToday;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getMarkName() {
		return markName;
	}

	public String getNextRank() {
		return nextRank;
	}

	public String getNickName() {
		return nickName;
	}

	public int getRankEnd() {
		return rankEnd;
	}

	public int getRankLevel() {
		return rankLevel;
	}

	public String getRankName() {
		return rankName;
	}

	public String getScoreChargeRatio() {
		return ScoreChargeRatio;
	}

	public int getThemeFavorCount() {
		return themeFavorCount;
	}

	public int getThemeSelfCount() {
		return themeSelfCount;
	}

	public int getUserAuth() {
		return userAuth;
	}

	public int getUserCoin() {
		return userCoin;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserRank() {
		return userRank;
	}

	public int getUserRankEnd() {
		return userRankEnd;
	}

	public int getUserRankStart() {
		return userRankStart;
	}

	public int getUserScore() {
		return userScore;
	}

	public int getUserSex() {
		return userSex;
	}

	public String getUserSignature() {
		return userSignature;
	}

	public int getUserTotalCoin() {
		return userTotalCoin;
	}

	public int getUserTotalScore() {
		return userTotalScore;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setCoinChargeRatio(String coinChargeRatio) {
		CoinChargeRatio = coinChargeRatio;
	}

	public void setCoinToScoreRatio(int coinToScoreRatio) {
		CoinToScoreRatio = coinToScoreRatio;
	}

	/**
	 * Replaces the list reference with the one given and drops the initial empty list. Passing
	 * null makes getDynamicImgs return null.
	 */
	public void setDynamicImgs(List<CircleImageBean> dynamicImgs) {
		this.dynamicImgs = dynamicImgs;
	}

	public void setIsFriend(int isFriend) {
		this.isFriend = isFriend;
	}

	public void setIsSetPwd(int isSetPwd) {
		this.isSetPwd = isSetPwd;
	}

	public void setIsSignToday(int isSignToday) {
		this.isSignToday = isSignToday;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}

	public void setNextRank(String nextRank) {
		this.nextRank = nextRank;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRankEnd(int rankEnd) {
		this.rankEnd = rankEnd;
	}

	public void setRankLevel(int rankLevel) {
		this.rankLevel = rankLevel;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public void setScoreChargeRatio(String scoreChargeRatio) {
		ScoreChargeRatio = scoreChargeRatio;
	}

	public void setThemeFavorCount(int themeFavorCount) {
		this.themeFavorCount = themeFavorCount;
	}

	public void setThemeSelfCount(int themeSelfCount) {
		this.themeSelfCount = themeSelfCount;
	}

	public void setUserAuth(int userAuth) {
		this.userAuth = userAuth;
	}

	public void setUserCoin(int userCoin) {
		this.userCoin = userCoin;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}

	public void setUserRankEnd(int userRankEnd) {
		this.userRankEnd = userRankEnd;
	}

	public void setUserRankStart(int userRankStart) {
		this.userRankStart = userRankStart;
	}

	public void setUserScore(int userScore) {
		this.userScore = userScore;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}

	public void setUserTotalCoin(int userTotalCoin) {
		this.userTotalCoin = userTotalCoin;
	}

	public void setUserTotalScore(int userTotalScore) {
		this.userTotalScore = userTotalScore;
	}

}
