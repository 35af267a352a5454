package com.lantenia.circle.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 优惠券适配器的ViewHolder
 * 
 */

final class CouponViewHolder2 {
	
	
	// 店铺名称
	TextView shopName;
	// 已领取比例
	TextView couponPvNumber;
	// 操作
	TextView operation;
	// 优惠券类型说明
	TextView desc;
	// 有效期
	TextView durDate;
	// 优惠金额
	TextView couponNumber;
	// 优惠描述
	TextView subDesc;
	// 货币符号
	TextView symbol;
	// 领取所需的金币或积分
	TextView sourceText;
	// 领取所需的金币或积分图标
	ImageView sourceIcon;
	// 优惠券图片
	ImageView couponImage;
	// 领取进度
	ProgressBar couponProgress;
	// 优惠券布局
	RelativeLayout couponLayout;
	
	/**
	 * The adapter argument is taken but not kept; the fields are filled by the adapter.
	 */
	CouponViewHolder2(DiscountCouponAdapter discountCouponAdapter) {

	}
}
