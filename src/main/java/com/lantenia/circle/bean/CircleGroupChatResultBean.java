/*
 * Describes one group chat message: an int message id and type, its content and creation time as
 * strings, and the sender's int user id, nickname and photo. Fields start at zero or null, and
 * each accessor reads or writes one field directly.
 */
package com.lantenia.circle.bean;

public class CircleGroupChatResultBean {
    private String createTime;
    private String msgContent;
    private int msgId;
    /**
     * Only an int is stored; this class defines no named values for it and does not tie it to
     * msgContent in any way.
     */
    private int msgType;
    private String nickName;
    private int userId;
    private String userPhoto;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public int getMsgId() {
        return this.msgId;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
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
}
