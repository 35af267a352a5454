/*
 * Holds a registration id as an int and a serial as a String. Both are stored unchanged and
 * default to 0 and null.
 */
package com.lantenia.circle.bean;

public class UserRegisterResultBean {
	private int regId;
	private String regSerial;

	public int getRegId() {
		return regId;
	}

	public String getRegSerial() {
		return regSerial;
	}

	public void setRegId(int regId) {
		this.regId = regId;
	}

	public void setRegSerial(String regSerial) {
		this.regSerial = regSerial;
	}
}
