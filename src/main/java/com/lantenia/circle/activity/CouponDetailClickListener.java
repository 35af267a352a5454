/*
 * Each click on the popup button starts a new CouponReceiveTask with the activity's couponId, read
 * when the click happens.
 */
package com.lantenia.circle.activity;

import android.view.View;

/** 给弹出层按钮添加事件*/
final class CouponDetailClickListener implements View.OnClickListener {
    private CouponPublicDetailActivity activity;

    CouponDetailClickListener(CouponPublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CouponReceiveTask(activity, (byte) 0).execute(new Integer[]{activity.couponId});
    }
}
