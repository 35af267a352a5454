/*
 * Caches the child views of one coupon row, so CouponAdapter looks them up once per inflated row
 * instead of on every bind.
 */
package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CouponViewHolder {
	/**
	 * 店面名字
	 */
	TextView shopName;

	TextView pvNumber;

	/**
	 * 操作
	 */
	TextView operation;

	/**
	 * 优惠券数额
	 */
	TextView couponNumber;

	/**
	 * 说明
	 */
	TextView desc;
	
	TextView subDesc;

	// 有效期
	TextView durDate;
	
	TextView symbol;

	ProgressBar progressBar;

	RelativeLayout rootLayout;

	ImageView couponImage;
}
