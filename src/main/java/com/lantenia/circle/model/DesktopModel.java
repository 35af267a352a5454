/*
 * Describes one desktop item stored through xUtils. It holds a sort number, a title, an action
 * name and parameter, flags for whether the item can move and whether it is a system item, and
 * drawable names for the icon and background as strings.
 */
package com.lantenia.circle.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 桌面控件Model
 */
public class DesktopModel {

	/**
	 * The accessors for this key are get_Id and set_Id with a capital I, unlike the get_id of the
	 * chat models.
	 */
	@Id
	private int _id;
	/**
	 * sortNum is only stored here; callers do any ordering by it.
	 */
	private int sortNum;
	private String title;
	private boolean isMoveable;
	private String action;
	private String actionParam;
	private boolean isSysItem;
	private String itemDrawName;
	private String itemBgDrawName;

	public String getAction() {
		return action;
	}

	public String getActionParam() {
		return actionParam;
	}

	public String getItemBgDrawName() {
		return itemBgDrawName;
	}

	public String getItemDrawName() {
		return itemDrawName;
	}

	public int getSortNum() {
		return sortNum;
	}

	public String getTitle() {
		return title;
	}

	public int get_Id() {
		return _id;
	}

	public boolean isMoveable() {
		return isMoveable;
	}

	public boolean isSysItem() {
		return isSysItem;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActionParam(String actionParam) {
		this.actionParam = actionParam;
	}

	public void setItemBgDrawName(String itemBgDrawName) {
		this.itemBgDrawName = itemBgDrawName;
	}

	public void setItemDrawName(String itemDrawName) {
		this.itemDrawName = itemDrawName;
	}

	public void setMoveable(boolean isMoveable) {
		this.isMoveable = isMoveable;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	public void setSysItem(boolean isSysItem) {
		this.isSysItem = isSysItem;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void set_Id(int id) {
		this._id = id;
	}

}
