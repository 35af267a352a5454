/*
 * Gathers the details of one circle: its id, name, intro, photo and category, the admin's id,
 * nickname and photo, the creator's id, the member and theme counts, a creation time, a qrCode
 * string and a list of hot CircleThemeBean entries. Every field is a plain get/set pair with no
 * checks or derived values, so each getter returns exactly what its setter last stored, or zero or
 * null before that.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleDetailResultBean {

    private String adminNickName;

    private int adminUserId;

    private String adminUserPhoto;

    private int circleCatId;

    private String circleCatName;

    private int circleId;

    private String circleIntro;

    private String circleName;

    private String circlePhoto;

    /**
     * Held as a string and never parsed here, so any checks on its format fall to the code that
     * reads it.
     */
    private String createTime;

    private int createUserId;

    /**
     * Stored and returned as the same list reference, so it is null until setHotThemes runs, and
     * any change a caller makes to the returned list shows up in this bean.
     */
    private List<CircleThemeBean> hotThemes;

    /**
     * Kept as an int rather than a boolean, as are isShow and isSysCreate; the class assigns no
     * meaning to particular values, so callers decide how to test them.
     */
    private int isJoined;

    private int isShow;

    private int isSysCreate;

    /**
     * Stored as given and not derived from any list in this bean, so it can differ from the number
     * of entries held anywhere else.
     */
    private int memberNum;

    private String nickName;

    private String qrCode;

    private int themeCount;

    public String getAdminNickName() {
        return adminNickName;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public String getAdminUserPhoto() {
        return adminUserPhoto;
    }

    public int getCircleCatId() {
        return circleCatId;
    }

    public String getCircleCatName() {
        return circleCatName;
    }

    public int getCircleId() {
        return circleId;
    }

    public String getCircleIntro() {
        return circleIntro;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getCirclePhoto() {
        return circlePhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public List<CircleThemeBean> getHotThemes() {
        return hotThemes;
    }

    public int getIsJoined() {
        return isJoined;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsSysCreate() {
        return isSysCreate;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getThemeCount() {
        return themeCount;
    }

    public void setAdminNickName(String adminNickName) {
        this.adminNickName = adminNickName;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setAdminUserPhoto(String adminUserPhoto) {
        this.adminUserPhoto = adminUserPhoto;
    }

    public void setCircleCatId(int circleCatId) {
        this.circleCatId = circleCatId;
    }

    public void setCircleCatName(String circleCatName) {
        this.circleCatName = circleCatName;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setCircleIntro(String circleIntro) {
        this.circleIntro = circleIntro;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCirclePhoto(String circlePhoto) {
        this.circlePhoto = circlePhoto;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setHotThemes(List<CircleThemeBean> hotThemes) {
        this.hotThemes = hotThemes;
    }

    public void setIsJoined(int isJoined) {
        this.isJoined = isJoined;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setIsSysCreate(int isSysCreate) {
        this.isSysCreate = isSysCreate;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setThemeCount(int themeCount) {
        this.themeCount = themeCount;
    }

}
