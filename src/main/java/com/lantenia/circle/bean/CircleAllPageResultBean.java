/*
 * Groups two category lists, rndCircleCats of RndCircleCatsBean and topCircleCats of
 * CircleCatResultsBean; both are kept by reference and stay null until their setters run.
 */
package com.lantenia.circle.bean;

import java.util.List;

public class CircleAllPageResultBean {
	private List<RndCircleCatsBean> rndCircleCats;
	private List<CircleCatResultsBean> topCircleCats;

	public List<RndCircleCatsBean> getRndCircleCats() {
		return rndCircleCats;
	}

	public List<CircleCatResultsBean> getTopCircleCats() {
		return topCircleCats;
	}

	public void setRndCircleCats(List<RndCircleCatsBean> rndCircleCats) {
		this.rndCircleCats = rndCircleCats;
	}

	public void setTopCircleCats(List<CircleCatResultsBean> topCircleCats) {
		this.topCircleCats = topCircleCats;
	}
}
