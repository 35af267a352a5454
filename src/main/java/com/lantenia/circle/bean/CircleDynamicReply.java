/*
 * Describes one reply on a dynamic: its comment id, content and time, the replying user's id,
 * nickname, mark name and photo, and the same four details for a target user. Every field, ids
 * included, is a String, and each getter returns what its setter last stored, or null before that.
 */
package com.lantenia.circle.bean;

public class CircleDynamicReply {

    /**
     * Kept as text, unlike the int dynamicId in CircleDynamicBean, so comparing it with numeric
     * ids needs a parse or a string conversion first.
     */
    private String commentId;

    private String content;

    private String createTime;

    private String markName;

    private String nickName;

    private String targetMarkName;

    private String targetNickName;

    /**
     * Also a String, whereas CircleDynamicBean holds userId as an int, so matching a reply's user
     * against a poster means converting one side first, for example turning poster id 7 into the
     * text 7 before an equals check.
     */
    private String targetUserId;

    private String targetUserPhoto;

    private String userId;

    private String userPhoto;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMarkName() {
        return markName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTargetMarkName() {
        return targetMarkName;
    }

    public String getTargetNickName() {
        return targetNickName;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserPhoto() {
        return targetUserPhoto;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTargetMarkName(String targetMarkName) {
        this.targetMarkName = targetMarkName;
    }

    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserPhoto(String targetUserPhoto) {
        this.targetUserPhoto = targetUserPhoto;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }
}
