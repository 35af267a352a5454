/*
 * Holds two int values, sendInterval and sendLimit, each defaulting to 0 and passed through its
 * accessors without range checks.
 */
package com.lantenia.circle.bean;

public class SmsCallResultBean {
	private int sendInterval;
	private int sendLimit;
	public int getSendInterval() {
		return sendInterval;
	}
	public int getSendLimit() {
		return sendLimit;
	}
	public void setSendInterval(int sendInterval) {
		this.sendInterval = sendInterval;
	}
	public void setSendLimit(int sendLimit) {
		this.sendLimit = sendLimit;
	}
}
