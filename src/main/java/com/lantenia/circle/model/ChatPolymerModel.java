/*
 * Holds one entry of the chat aggregate list, with polymerType telling a person (0) from a group
 * (1) as its field comment says. The entry keeps the last message's id, type, text, time, sender
 * name and photo, plus a message count and a read value. User fields and circle fields are both
 * present whatever polymerType holds, and nothing here clears the unused set. Accessors only copy
 * values in and out.
 */
package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 聊天消息聚合库
 */
public class ChatPolymerModel {
	/**
	 * _id is the xUtils table key and is separate from msgId, which holds the last message's id.
	 */
	@Id
	private int	_id;

	// 类型（0：个人1：群组）
	private int					polymerType;
	// 最后一条消息类型
	private int					msgType;
	// 最后消息ID
	private int					msgId;
	// 消息数量
	private int					msgCount;
	// 最后消息
	private String				lastContent;
	// 最后消息时间(消息时间=>聚合消息时间)
	private String				lastTime;
	// 已读数量
	private int					isRead;
	// 最后更新时间
	private long				updateTime;
	// 用户ID
	private int					userId;
	// 记录用户的ID
	private int					recordUserId;
	// 最后消息编号
	private String				lastNum;
	// 最后发送者名称
	private String				lastName;
	// 用户名称
	private String				nickName;
	// 用户头像URL
	private String				userPhoto;
	// 小组编号
	private int					circleId;
	// 小组名称
	private String				circleName;
	// 小组头像
	private String				circlePhoto;
	// 最后发送者头像
	private String				lastPhoto;
	
	// 上传状态
	private int					uploadStaus;

	public int getCircleId() {
		return circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public String getCirclePhoto() {
		return circlePhoto;
	}

	/**
	 * isRead is an int, and its field comment calls it a read count.
	 */
	public int getIsRead() {
		return isRead;
	}

	/**
	 * lastContent, lastTime, lastName and lastPhoto describe only the latest message. Each setter
	 * overwrites the old value rather than appending to it.
	 */
	public String getLastContent() {
		return lastContent;
	}

	public String getLastName() {
		return lastName;
	}

	public String getLastNum() {
		return lastNum;
	}

	public String getLastPhoto() {
		return lastPhoto;
	}

	public String getLastTime() {
		return lastTime;
	}

	/**
	 * msgCount is stored exactly as given; nothing here increments it or keeps it in step with
	 * isRead.
	 */
	public int getMsgCount() {
		return msgCount;
	}

	public int getMsgId() {
		return msgId;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * Returns the raw int. The class defines no constants for 0 and 1 and accepts any value.
	 */
	public int getPolymerType() {
		return polymerType;
	}

	public int getRecordUserId() {
		return recordUserId;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getUploadStaus() {
		return uploadStaus;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public int get_id() {
		return _id;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public void setCirclePhoto(String circlePhoto) {
		this.circlePhoto = circlePhoto;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLastNum(String lastNum) {
		this.lastNum = lastNum;
	}

	public void setLastPhoto(String lastPhoto) {
		this.lastPhoto = lastPhoto;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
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

	public void setPolymerType(int polymerType) {
		this.polymerType = polymerType;
	}

	public void setRecordUserId(int recordUserId) {
		this.recordUserId = recordUserId;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUploadStaus(int uploadStaus) {
		this.uploadStaus = uploadStaus;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void set_id(int _id) {
		this._id = _id;
	}
}
