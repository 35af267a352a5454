/*
 * Stores one circle contact row: a caller-supplied String key (mId, marked @NoAutoIncrement for
 * xUtils), an attribute string and an int status. Accessors copy values without checks.
 */
package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * 组联系人表
 * 
 */
public class CircleContactModel {
	// 单个用户ID/多个用户ID例：dg.rgth1245.tjui6a
	@Id
	@NoAutoIncrement
	private String	mId;
	// 对应属性(单个or多个)
	private String	mAttribute;
	// 状态ID
	private int			mStatus;

	/**
	 * The lowercase m after get and set comes from the field prefix.
	 */
	public String getmAttribute() {
		return mAttribute;
	}

	public String getmId() {
		return mId;
	}

	public int getmStatus() {
		return mStatus;
	}

	public void setmAttribute(String mAttribute) {
		this.mAttribute = mAttribute;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public void setmStatus(int mStatus) {
		this.mStatus = mStatus;
	}

}
