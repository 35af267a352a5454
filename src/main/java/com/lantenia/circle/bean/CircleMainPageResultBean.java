/*
 * Holds two lists of circle detail entries, one under interest and one under joined, each null
 * until its setter stores the caller's list.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleMainPageResultBean {
	// interest : []
	// joined : []
	private List<CircleDetailResultBean> interest;
	private List<CircleDetailResultBean> joined;

	public List<CircleDetailResultBean> getInterest() {
		return interest;
	}

	public List<CircleDetailResultBean> getJoined() {
		return joined;
	}

	public void setInterest(List<CircleDetailResultBean> interest) {
		this.interest = interest;
	}

	public void setJoined(List<CircleDetailResultBean> joined) {
		this.joined = joined;
	}
}
