/*
 * Holds one circle's do-not-disturb settings for a user: whether the setting is on, its type, and
 * start and end times kept as strings. Accessors copy values with no checks.
 */
package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * 组设置
 * 
 */
public class CircleIgnoreModel {
	/**
	 * circleId alone is the key, with no auto increment, so there is at most one row per circle id
	 * even though recordUserId is also stored.
	 */
	@Id
	@NoAutoIncrement
	// 组ID
	private int			circleId;
	// 用户ID
	private int			recordUserId;
	// 是否免打扰
	private Boolean	isIgnore;
	// 免打扰类型(0:始终不打扰,1:休眠时免打扰)
	private int			ignoreType;
	// 免打扰开始时间
	private String	ignoreStartTime;
	// 免打扰结束时间
	private String	ignoreEndTime;

	public int getCircleId() {
		return circleId;
	}

	public String getIgnoreEndTime() {
		return ignoreEndTime;
	}

	public String getIgnoreStartTime() {
		return ignoreStartTime;
	}

	public int getIgnoreType() {
		return ignoreType;
	}

	/**
	 * isIgnore is a Boolean object, so this returns null when the value was never set.
	 */
	public Boolean getIsIgnore() {
		return isIgnore;
	}

	public int getRecordUserId() {
		return recordUserId;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setIgnoreEndTime(String ignoreEndTime) {
		this.ignoreEndTime = ignoreEndTime;
	}

	public void setIgnoreStartTime(String ignoreStartTime) {
		this.ignoreStartTime = ignoreStartTime;
	}

	public void setIgnoreType(int ignoreType) {
		this.ignoreType = ignoreType;
	}

	public void setIsIgnore(Boolean isIgnore) {
		this.isIgnore = isIgnore;
	}

	public void setRecordUserId(int recordUserId) {
		this.recordUserId = recordUserId;
	}

}
