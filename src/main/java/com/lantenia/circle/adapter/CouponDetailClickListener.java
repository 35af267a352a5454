package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CouponPublicDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

/**
 * Opens the same coupon detail screen as the public coupon listener.
 */
final class CouponDetailClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	CouponDetailClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(this.adapter.context,CouponPublicDetailActivity.class);
		String couponId = paramBean.getParamValue();
		// A non-integer or null value throws NumberFormatException, so no screen opens.
		i.putExtra("couponId", Integer.parseInt(couponId));
		this.adapter.context.startActivity(i);
	}
}
