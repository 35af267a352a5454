/*
 * Gathers everything about one coupon and its shop in independent fields: identifiers, titles and
 * images, costs, issue and expiry dates, issue and receive counts, status codes and shop contact
 * details. Each getter returns the field as stored and each setter overwrites it with no check, so
 * the object is only as consistent as what was last set. MyCouponListBean keeps a page of these in
 * its result list. No equals, hashCode or toString is defined, so comparisons and printing use
 * Object's identity-based versions.
 */
package com.lantenia.circle.bean;

/**
 * @describe 优惠券
 * 
 */

public class CouponBean {
	/**
	 * allowedPrice is text while discountPrice is an int, so comparing the two needs the caller to
	 * parse allowedPrice first; nothing here converts either one.
	 */
	private String allowedPrice;
	/**
	 * costCoin, costScore and costType are three unrelated ints here; no code picks which cost
	 * applies for a given costType, so that choice is left to callers.
	 */
	private int costCoin;
	private int costScore;
	private int costType;
	private String couponDesc;
	private int couponId;
	private String couponImg;
	private String couponName;
	private String couponPwd;
	private String couponQRcode;
	private String couponSubTitle;
	private String couponTitle;
	/**
	 * couponType and the other int codes read 0 when never set, so an unset value cannot be told
	 * apart from a stored 0.
	 */
	private int couponType;
	private int discountPrice;
	/**
	 * The date fields are raw Strings with no format enforced; comparing expiryStartDate with
	 * expiryEndDate as plain strings orders them correctly only when both use one fixed-width,
	 * most-significant-first layout.
	 */
	private String expiryEndDate;
	private String expiryStartDate;
	private String issueEndDate;
	/**
	 * issueNum and receiveNum are not checked against each other, and receiveProportion is not
	 * derived from them: with 100 issued and 25 received, the proportion holds whatever text was
	 * set, not a computed 25%.
	 */
	private int issueNum;
	private String issueStartDate;
	private int issueStatus;
	private int recId;
	private int recStatus;
	private int receiveNum;
	private String receiveProportion;
	private String shopAddress;
	private int shopId;
	private String shopImg;
	private String shopName;
	private String shopTel;
	/**
	 * spendStatus, status, issueStatus and recStatus are separate ints with no codes defined here,
	 * so changing one never updates the others.
	 */
	private int spendStatus;
	private int status;
	private String useTime;
	public String getAllowedPrice() {
		return allowedPrice;
	}
	public int getCostCoin() {
		return costCoin;
	}
	public int getCostScore() {
		return costScore;
	}
	public int getCostType() {
		return costType;
	}
	public String getCouponDesc() {
		return couponDesc;
	}
	public int getCouponId() {
		return couponId;
	}
	public String getCouponImg() {
		return couponImg;
	}
	public String getCouponName() {
		return couponName;
	}
	public String getCouponPwd() {
		return couponPwd;
	}
	public String getCouponQRcode() {
		return couponQRcode;
	}
	public String getCouponSubTitle() {
		return couponSubTitle;
	}
	public String getCouponTitle() {
		return couponTitle;
	}
	public int getCouponType() {
		return couponType;
	}
	public int getDiscountPrice() {
		return discountPrice;
	}
	public String getExpiryEndDate() {
		return expiryEndDate;
	}
	public String getExpiryStartDate() {
		return expiryStartDate;
	}
	public String getIssueEndDate() {
		return issueEndDate;
	}
	public int getIssueNum() {
		return issueNum;
	}
	public String getIssueStartDate() {
		return issueStartDate;
	}
	public int getIssueStatus() {
		return issueStatus;
	}
	public int getRecId() {
		return recId;
	}
	public int getRecStatus() {
		return recStatus;
	}
	public int getReceiveNum() {
		return receiveNum;
	}
	public String getReceiveProportion() {
		return receiveProportion;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public int getShopId() {
		return shopId;
	}
	public String getShopImg() {
		return shopImg;
	}
	public String getShopName() {
		return shopName;
	}
	public String getShopTel() {
		return shopTel;
	}
	public int getSpendStatus() {
		return spendStatus;
	}
	public int getStatus() {
		return status;
	}
	public String getUseTime() {
		return useTime;
	}
	public void setAllowedPrice(String allowedPrice) {
		this.allowedPrice = allowedPrice;
	}
	public void setCostCoin(int costCoin) {
		this.costCoin = costCoin;
	}
	public void setCostScore(int costScore) {
		this.costScore = costScore;
	}
	public void setCostType(int costType) {
		this.costType = costType;
	}
	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}
	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}
	public void setCouponImg(String couponImg) {
		this.couponImg = couponImg;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public void setCouponPwd(String couponPwd) {
		this.couponPwd = couponPwd;
	}
	public void setCouponQRcode(String couponQRcode) {
		this.couponQRcode = couponQRcode;
	}
	public void setCouponSubTitle(String couponSubTitle) {
		this.couponSubTitle = couponSubTitle;
	}
	public void setCouponTitle(String couponTitle) {
		this.couponTitle = couponTitle;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	public void setDiscountPrice(int discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setExpiryEndDate(String expiryEndDate) {
		this.expiryEndDate = expiryEndDate;
	}
	public void setExpiryStartDate(String expiryStartDate) {
		this.expiryStartDate = expiryStartDate;
	}
	public void setIssueEndDate(String issueEndDate) {
		this.issueEndDate = issueEndDate;
	}
	public void setIssueNum(int issueNum) {
		this.issueNum = issueNum;
	}
	public void setIssueStartDate(String issueStartDate) {
		this.issueStartDate = issueStartDate;
	}
	public void setIssueStatus(int issueStatus) {
		this.issueStatus = issueStatus;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setRecStatus(int recStatus) {
		this.recStatus = recStatus;
	}
	public void setReceiveNum(int receiveNum) {
		this.receiveNum = receiveNum;
	}
	public void setReceiveProportion(String receiveProportion) {
		this.receiveProportion = receiveProportion;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public void setShopId(int shopId) {
		this.shopId = shopId;
	}
	public void setShopImg(String shopImg) {
		this.shopImg = shopImg;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}
	public void setSpendStatus(int spendStatus) {
		this.spendStatus = spendStatus;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
	
}
