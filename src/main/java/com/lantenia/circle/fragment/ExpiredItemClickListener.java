/*
 * Handles taps on expired coupons by doing nothing, so expired items open no detail screen; the
 * fragment argument is accepted but not stored.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 列表点击事件监听，已过期优惠券点击不做处理
 * 
 */
final class ExpiredItemClickListener implements OnItemClickListener {

	ExpiredItemClickListener(ExpiredCouponFragment fragment) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
