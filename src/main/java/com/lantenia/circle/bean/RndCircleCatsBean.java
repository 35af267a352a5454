/*
 * Groups a category id and name with its list of CircleDetailResultBean circles. The list is
 * stored and returned as the same reference, and it stays null until setCircles is called.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class RndCircleCatsBean {
	private int catId;
	private String catName;
	private List<CircleDetailResultBean> circles;
	public int getCatId() {
		return catId;
	}
	public String getCatName() {
		return catName;
	}
	public List<CircleDetailResultBean> getCircles() {
		return circles;
	}
	public void setCatId(int catId) {
		this.catId = catId;
	}
	public void setCatName(String catName) {
		this.catName = catName;
	}
	public void setCircles(List<CircleDetailResultBean> circles) {
		this.circles = circles;
	}
}
