/*
 * Opens the coupon detail screen for a tapped unused coupon, passing the coupon's fields and the
 * fragment's coupon type as intent extras.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lantenia.circle.activity.CouponSelfDetailActivity;
import com.lantenia.circle.bean.CouponBean;

/**
 * 列表点击事件监听 跳转至优惠券详情页
 * 
 */
final class AvailableItemClickListener implements OnItemClickListener {
	
	private AvailableCouponFragment fragment;

	AvailableItemClickListener(AvailableCouponFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// List positions run one ahead of indices in coupons, so position 1 opens coupons.get(0).
		CouponBean ret = fragment.coupons.get(position - 1);
		intent.setClass(fragment.activity, CouponSelfDetailActivity.class);
		intent.putExtra("CouponImg", ret.getCouponImg());
		intent.putExtra("ShopName", ret.getShopName());
		intent.putExtra("ExpireDate", ret.getExpiryEndDate());
		intent.putExtra("StartDat", ret.getExpiryStartDate());
		// Concatenation sends the discount price as its string form, so the detail screen receives
		// a String extra rather than a number.
		intent.putExtra("DiscountPrice", ret.getDiscountPrice()+"");
		// Carries the fragment's couponType, which is 0 for this list.
		intent.putExtra("mStatus", fragment.couponType);
		intent.putExtra("recId", ret.getRecId());
		fragment.activity.startActivity(intent);
	}
}
