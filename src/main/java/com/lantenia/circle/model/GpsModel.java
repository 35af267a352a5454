/*
 * Holds a latitude and longitude pair as doubles.
 */
package com.lantenia.circle.model;

/**
 * GPS记录模型
 */
public class GpsModel {
	private double	wgLat;
	private double	wgLon;

	/**
	 * 初始化基本信息
	 * 
	 * @param wgLat
	 * @param wgLon
	 */
	public GpsModel(double wgLat, double wgLon) {
		setWgLat(wgLat);
		setWgLon(wgLon);
	}

	public double getWgLat() {
		return wgLat;
	}

	public double getWgLon() {
		return wgLon;
	}

	public void setWgLat(double wgLat) {
		this.wgLat = wgLat;
	}

	public void setWgLon(double wgLon) {
		this.wgLon = wgLon;
	}

	@Override
	public String toString() {
		// Joins latitude and longitude with a comma in Double's default text form; for example,
		// (30.5, 114.3) gives "30.5,114.3".
		return new StringBuilder().append(wgLat).append(",").append(wgLon).toString();
	}

}
