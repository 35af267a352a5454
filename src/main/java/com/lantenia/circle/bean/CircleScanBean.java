/*
 * Holds the three values of a scanned circle code, the circle id, the code string and the user id,
 * with plain accessors and no checks.
 */
package com.lantenia.circle.bean;

public class CircleScanBean {
	// {"userId":"2","qrCode":"someCODE","circleId":"1"}
	private int circleId;
	private String qrCode;
	private int userId;
	public int getCircleId() {
		return circleId;
	}
	public String getQrCode() {
		return qrCode;
	}
	public int getUserId() {
		return userId;
	}
	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
