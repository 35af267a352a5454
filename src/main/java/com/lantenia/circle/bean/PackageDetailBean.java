/*
 * Describes one line of a package: an int id plus name, unit, unit amount, unit price, total
 * quantity, total price and total discount, all kept as Strings; PaymentPackageBean and
 * PaymentPackageDetailResultBean each hold a list of these.
 */
package com.lantenia.circle.bean;

public class PackageDetailBean {
	private int entryId;
	public String entryName;
	/**
	 * The totals are text and none is derived from the unit fields: storing unitPrice "10" and
	 * totalQuantity "3" leaves totalPrice unchanged rather than "30", so callers must parse and
	 * compute.
	 */
	public String totalDiscount;
	public String totalPrice;
	public String totalQuantity;
	public String unit;
	public String unitAmount;
	public String unitPrice;
	public int getEntryId() {
		return entryId;
	}
	public String getEntryName() {
		return entryName;
	}
	public String getTotalDiscount() {
		return totalDiscount;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public String getTotalQuantity() {
		return totalQuantity;
	}
	public String getUnit() {
		return unit;
	}
	public String getUnitAmount() {
		return unitAmount;
	}
	public String getUnitPrice() {
		return unitPrice;
	}
	public void setEntryId(int entryId) {
		this.entryId = entryId;
	}
	public void setEntryName(String entryName) {
		this.entryName = entryName;
	}
	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}
	

}
