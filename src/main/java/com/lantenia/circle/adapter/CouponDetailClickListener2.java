/*
 * Opens the public coupon detail screen for the coupon named in a chat message parameter, starting
 * it from the owning chat adapter's context.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CouponPublicDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class CouponDetailClickListener2 implements View.OnClickListener {
    private final MsgParamBean param;

    private ChatMessageAdapter owner;

    CouponDetailClickListener2(ChatMessageAdapter adapter, MsgParamBean paramBean) {
        owner = adapter;

        param = paramBean;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(owner.context, CouponPublicDetailActivity.class);
        // The parameter value must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException out of onClick.
        intent.putExtra("couponId",
                Integer.parseInt(param.getParamValue()));
        owner.context.startActivity(intent);
    }
}
