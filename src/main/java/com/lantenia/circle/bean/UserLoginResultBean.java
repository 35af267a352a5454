package com.lantenia.circle.bean;

/**
 * The session and profile returned by a login, registration or auto-login.
 */
public class UserLoginResultBean {
	private String token;
	private int userId;
	private String nickName;
	private String userName;
	private String userPhone;
	private String userPhoto;
	private int userSex;
	private int userAuth;
	private String userIMEI;

	public String getToken() {
		return token;
	}

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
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

	public int getUserSex() {
		return userSex;
	}

	public int getUserAuth() {
		return userAuth;
	}

	public String getUserIMEI() {
		return userIMEI;
	}
}
