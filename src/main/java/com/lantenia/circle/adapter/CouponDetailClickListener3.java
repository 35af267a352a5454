/*
 * Opens CouponPublicDetailActivity for a coupon referenced in a chat message.
 */
package com.lantenia.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.lantenia.circle.activity.CouponPublicDetailActivity;
import com.lantenia.circle.bean.MsgParamBean;

final class CouponDetailClickListener3 implements View.OnClickListener {
   private ChatMessageAdapter parent;
   private final MsgParamBean param;

   CouponDetailClickListener3(ChatMessageAdapter parent, MsgParamBean param) {
      this.parent = parent;
      this.param = param;
   }

   public final void onClick(View v) {
      Intent i = new Intent();
      i.setClass(this.parent.context, CouponPublicDetailActivity.class);
      // The message parameter value must be a decimal integer. Otherwise Integer.parseInt throws
      // NumberFormatException, and nothing here catches it.
      i.putExtra("couponId", Integer.parseInt(this.param.getParamValue()));
      this.parent.context.startActivity(i);
   }
}
