/*
 * Pairs two strings, act and val, with plain accessors; neither is checked, and both stay null
 * until set.
 */
package com.lantenia.circle.bean;

public class QrCodeBean {
	private String act;
	private String val;
	public String getAct() {
		return act;
	}
	public String getVal() {
		return val;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public void setVal(String val) {
		this.val = val;
	}
}
