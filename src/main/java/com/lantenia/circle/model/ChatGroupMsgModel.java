/*
 * Holds one group chat message as a plain mutable record: message identity and content, int status
 * flags, sender details, the circle it belongs to, local voice and image paths, an upload state
 * and a task id. The xUtils @Id annotation marks _id as the table key, so the class is shaped for
 * that library's database layer. Every accessor just reads or writes one field with no checks, so
 * nulls, zero and any int value pass through unchanged.
 */
package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 群聊消息库
 */
public class ChatGroupMsgModel {
	/**
	 * _id is the row key and msgId is a separate field, so the two need not match. xUtils builds
	 * column names from field names, so renaming a field here changes the stored column.
	 */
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
	// 用户头像URL
	private String				userPhoto;
	// 小组编号
	private int					circleId;
	// 小组名称
	private String				circleName;
	// 小组头像
	private String				circlePhoto;
	// 语音消息播放路径
	private String				msgVoicePath;
	// 图片消息显示路径
	private String				msgImagePath;
	// 上传状态
	private int					uploadStaus;
	// 任务ID（生成图片/语音随机数）
	private String				taskId;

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
	 * createTime is kept as text while updateTime is a long, so the two times cannot be compared
	 * directly.
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * isNotify, isSend and isRecive are ints rather than booleans; callers decide which values
	 * they take.
	 */
	public int getIsNotify() {
		return isNotify;
	}

	public int getIsRecive() {
		return isRecive;
	}

	public int getIsSend() {
		return isSend;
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

	public String getTaskId() {
		return taskId;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * The uploadStaus spelling is shared by the field, the getter and the setter, so keep all
	 * three matched if any one is renamed.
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

	/**
	 * Returns 0 until a value is set, as any unset int field does.
	 */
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
