/*
 * Describes one dynamic entry: who posted it, its text, time, location and type, its images and
 * comments, view and comment counts, praise counts and the quote fields. The images and comments
 * lists start as empty ArrayLists, so a bean built by either constructor can be iterated or added
 * to at once, while every other object field starts null. The two-argument constructor fills only
 * userId and nickName and leaves everything else at its default.
 */
package com.lantenia.circle.bean;

import java.util.ArrayList;
import java.util.List;

public class CircleDynamicBean {

    private int commentCount;

    private String content;

    private String createTime;

    private int dynamicId;

    private int dynamicType;

    /**
     * Created empty here rather than null; setImages replaces the whole list, and passing null
     * would undo that default, so code calling getImages can count on a non-null list only while
     * no setter has replaced it.
     */
    private List<CircleImageBean> images = new ArrayList<CircleImageBean>();

    private int isPraised;

    private String location;

    private String markName;

    private String nickName;

    /**
     * praise1Count, praise2Count and praise3Count are three separate ints stored as given; no code
     * here adds them up or relates them to praiseCount or praiseType.
     */
    private int praise1Count;

    private int praise2Count;

    private int praise3Count;

    /**
     * Unlike the three int counts, this one is a String, so callers must parse it before doing
     * arithmetic; it is not computed from those counts.
     */
    private String praiseCount;

    private int praiseType;

    private String quoteContent;

    private String quoteImage;

    private String quoteParam;

    /**
     * Starts as an empty ArrayList like images; getComments returns this same object, so adding
     * replies through the getter changes the bean, while commentCount is not updated to match.
     */
    private List<CircleDynamicReply> comments = new ArrayList<CircleDynamicReply>();

    private int userId;

    private String userPhoto;

    private int userSex;

    private int viewCount;

    public CircleDynamicBean() {
    }

    /**
     * Sets only userId and nickName; for example, new CircleDynamicBean(7, name) gives a bean with
     * userId 7, both lists empty, every other int at 0 and every other object field null.
     */
    public CircleDynamicBean(int userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<CircleDynamicReply> getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public List<CircleImageBean> getImages() {
        return images;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public String getLocation() {
        return location;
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

    public String getPraiseCount() {
        return praiseCount;
    }

    public int getPraiseType() {
        return praiseType;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public String getQuoteImage() {
        return quoteImage;
    }

    public String getQuoteParam() {
        return quoteParam;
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

    public int getViewCount() {
        return viewCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<CircleDynamicReply> comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setImages(List<CircleImageBean> images) {
        this.images = images;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseType(int praiseType) {
        this.praiseType = praiseType;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public void setQuoteImage(String quoteImage) {
        this.quoteImage = quoteImage;
    }

    public void setQuoteParam(String quoteParam) {
        this.quoteParam = quoteParam;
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

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
