/*
 * Opens CouponPublicDetailActivity for a tapped coupon, passing its image, shop name, start and
 * end dates, discount price as a string, and id as intent extras.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.CouponPublicDetailActivity;
import com.lantenia.circle.bean.CouponBean;

/**
 * 点击进入优惠详情
 */
final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	private CouponFragment fragment;

	CouponItemClickListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps are ignored while the list is empty. The position is shifted down by one to match
		// couponList, so the row at position 1 opens couponList index 0.
		if (!fragment.couponList.isEmpty()) {
			Intent intent = new Intent();
			CouponBean coupon = fragment.couponList.get(position - 1);
			intent.setClass(fragment.getActivity(),
					CouponPublicDetailActivity.class);

			intent.putExtra("CouponImg", coupon.getCouponImg());
			intent.putExtra("ShopName", coupon.getShopName());
			intent.putExtra("ExpireDate", coupon.getExpiryEndDate());
			intent.putExtra("StartDat", coupon.getExpiryStartDate());
			intent.putExtra("DiscountPrice", coupon.getDiscountPrice()
					+ "");
			intent.putExtra("couponId", coupon.getCouponId());
			fragment.getActivity().startActivity(intent);
		}
	}

}
