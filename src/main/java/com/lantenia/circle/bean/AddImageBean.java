/*
 * Pairs a name string with an int image type; the constructor sets both, and either setter can
 * change them later without any checks on the values.
 */
package com.lantenia.circle.bean;

public class AddImageBean {
	private String nameString;
	private int imageType;

	public AddImageBean(String nameString, int imageType) {
		this.nameString = nameString;
		this.imageType = imageType;
	}

	public int getImageType() {
		return imageType;
	}

	public String getNameString() {
		return nameString;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public void setNameString(String nameString) {
		this.nameString = nameString;
	}
}
