/*
 * Holds a user's nickname, int id, photo and int sex code, the same four poster fields that
 * CircleDynamicBean keeps; all are plain get/set pairs starting at zero or null.
 */
package com.lantenia.circle.bean;

public class CircleDynamicInfoBean {

    private String nickName;

    private int userId;

    private String userPhoto;

    private int userSex;

    public String getNickName() {
        return nickName;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
}
