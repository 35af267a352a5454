/*
 * Opens CouponUsedActivity for a tapped coupon. It copies the coupon's image, shop name, validity
 * dates, discount price and record id, plus the fragment's status, into intent extras.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lantenia.circle.activity.CouponUsedActivity;
import com.lantenia.circle.bean.CouponBean;

final class CouponItemClickListener2 implements OnItemClickListener {

	private UnusedCouponFragment fragment;

	CouponItemClickListener2(UnusedCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// List positions are one ahead of indexes in coupons, so tapping position 1 reads
		// coupons.get(0).
		CouponBean coupon = fragment.coupons.get(position - 1);

		intent.setClass(fragment.activity, CouponUsedActivity.class);
		intent.putExtra("CouponImg", coupon.getCouponImg());
		intent.putExtra("ShopName", coupon.getShopName());
		intent.putExtra("ExpireDate", coupon.getExpiryEndDate());
		intent.putExtra("StartDat", coupon.getExpiryStartDate());
		// The discount price is sent as a String built from the getter's value, so the receiving
		// activity has to read it as a string extra. The extra keys must match the receiving
		// activity's keys exactly.
		intent.putExtra("DiscountPrice",
				new StringBuilder().append(coupon.getDiscountPrice()).toString());
		intent.putExtra("mStatus", fragment.status);
		intent.putExtra("recId", coupon.getRecId());
		fragment.activity.startActivity(intent);

	}

}
