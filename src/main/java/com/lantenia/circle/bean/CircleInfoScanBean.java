/*
 * Holds a circle's int id and name, an int isJoined flag and a pmoKey string; each is a plain
 * field read and written through its accessors with no checks.
 */
package com.lantenia.circle.bean;

public class CircleInfoScanBean {
	private int circleId;
	private String circleName;
	private int isJoined;
	private String pmoKey;

	public int getCircleId() {
		return circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public int getIsJoined() {
		return isJoined;
	}

	public String getPmoKey() {
		return pmoKey;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

	public void setIsJoined(int isJoined) {
		this.isJoined = isJoined;
	}

	public void setPmoKey(String pmoKey) {
		this.pmoKey = pmoKey;
	}
}
