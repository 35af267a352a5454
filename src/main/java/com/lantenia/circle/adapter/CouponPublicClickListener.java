package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CouponPublicDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

/**
 * Opens the coupon detail screen for the coupon id carried in a message parameter.
 */
final class CouponPublicClickListener implements View.OnClickListener {
	private ChatMsgAdapter adapter;
	private final MsgParamBean paramBean;

	CouponPublicClickListener(ChatMsgAdapter adapter,MsgParamBean paramBean) {
		this.adapter = adapter;
		this.paramBean = paramBean;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent();
		i.setClass(this.adapter.context,CouponPublicDetailActivity.class);
		String couponId = paramBean.getParamValue();
		// The parameter value must be a decimal integer; anything else, or null, throws
		// NumberFormatException and the click fails.
		i.putExtra("couponId", Integer.parseInt(couponId));
		this.adapter.context.startActivity(i);
	}
}
