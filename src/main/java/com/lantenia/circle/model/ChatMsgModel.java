/*
 * Holds one chat message addressed to a single target user, as a plain mutable record. Sender
 * fields (userId, nickName, markName, userPhoto) are paired with target fields (targetUserId,
 * targetNickName, targetMarkName, targetPhoto). The message, status, path, upload and task fields
 * match the group message record, but there are no circle fields. Each accessor only reads or
 * writes its own field, and nothing checks values or keeps the sender and target sets in step.
 */
package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Shares no base type with the group message record: the fields common to both are declared twice,
 * so a change to one layout is not reflected in the other.
 */
public class ChatMsgModel {
	@Id
	private int	_id;

	// 消息ID
	private int					msgId;
	// 消息标题
	private String				msgTitle;
	// 消息内容
	private String				msgContent;
	// 消息类型
	private int					msgType;
	// 消息附加参数
	private String				msgParam;
	// 是否提醒
	private int					isNotify;
	// 已发送
	private int					isSend;
	// 已接收
	private int					isRecive;
	// 最后更新时间
	private long				updateTime;
	// 创建时间
	private String				createTime;
	// 用户ID
	private int					userId;
	// 记录用户的ID
	private int					recordUserId;
	// 用户名称
	private String				nickName;
	// 用户标记
	private String				markName;
	// 用户头像URL
	private String				userPhoto;
	// 目标用户ID
	private int					targetUserId;
	// 目标用户名称
	private String				targetNickName;
	// 目标用户标记
	private String				targetMarkName;
	// 目标用户头像URL
	private String				targetPhoto;
	// 语音消息播放路径
	private String				msgVoicePath;
	// 图片消息显示路径
	private String				msgImagePath;
	// 上传状态
	private int					uploadStaus;
	// 任务ID（生成图片/语音随机数）
	private String				taskId;

	public String getCreateTime() {
		return createTime;
	}

	public int getIsNotify() {
		return isNotify;
	}

	public int getIsRecive() {
		return isRecive;
	}

	public int getIsSend() {
		return isSend;
	}

	/**
	 * markName and nickName are separate strings, and nothing here chooses between them for
	 * display.
	 */
	public String getMarkName() {
		return markName;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getMsgImagePath() {
		return msgImagePath;
	}

	public String getMsgParam() {
		return msgParam;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getMsgVoicePath() {
		return msgVoicePath;
	}

	public String getNickName() {
		return nickName;
	}

	public int getRecordUserId() {
		return recordUserId;
	}

	/**
	 * The target fields mirror the sender fields one for one, so each sender accessor has a target
	 * twin.
	 */
	public String getTargetMarkName() {
		return targetMarkName;
	}

	public String getTargetNickName() {
		return targetNickName;
	}

	public String getTargetPhoto() {
		return targetPhoto;
	}

	public int getTargetUserId() {
		return targetUserId;
	}

	public String getTaskId() {
		return taskId;
	}

	/**
	 * updateTime is a long while createTime is a String, so only updateTime compares as a number.
	 */
	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * uploadStaus and taskId are stored as plain values; callers decide what their numbers mean.
	 */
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

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIsNotify(int isNotify) {
		this.isNotify = isNotify;
	}

	public void setIsRecive(int isRecive) {
		this.isRecive = isRecive;
	}

	public void setIsSend(int isSend) {
		this.isSend = isSend;
	}

	public void setMarkName(String markName) {
		this.markName = markName;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setMsgImagePath(String msgImagePath) {
		this.msgImagePath = msgImagePath;
	}

	public void setMsgParam(String msgParam) {
		this.msgParam = msgParam;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setMsgVoicePath(String msgVoicePath) {
		this.msgVoicePath = msgVoicePath;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRecordUserId(int recordUserId) {
		this.recordUserId = recordUserId;
	}

	public void setTargetMarkName(String targetMarkName) {
		this.targetMarkName = targetMarkName;
	}

	public void setTargetNickName(String targetNickName) {
		this.targetNickName = targetNickName;
	}

	public void setTargetPhoto(String targetPhoto) {
		this.targetPhoto = targetPhoto;
	}

	public void setTargetUserId(int targetUserId) {
		this.targetUserId = targetUserId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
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
