/*
 * Carries two string codes and an int score as plain fields; with only the implicit constructor,
 * both codes start null and the score starts at zero until set.
 */
package com.lantenia.circle.bean;

public class ChannelResultBean {
	private String chBCode;
	private String chCode;
	private int chScore;

	public String getChBCode() {
		return chBCode;
	}

	public String getChCode() {
		return chCode;
	}

	public int getChScore() {
		return chScore;
	}

	public void setChBCode(String chBCode) {
		this.chBCode = chBCode;
	}

	public void setChCode(String chCode) {
		this.chCode = chCode;
	}

	public void setChScore(int chScore) {
		this.chScore = chScore;
	}
}
