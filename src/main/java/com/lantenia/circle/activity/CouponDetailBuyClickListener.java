/*
 * Each click starts a new CouponReceiveTask for the activity's couponId, read at click time, so
 * every tap sends its own request.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 按钮点击后执行领取任务
 */
final class CouponDetailBuyClickListener implements View.OnClickListener {
    private CouponPublicDetailActivity activity;

    CouponDetailBuyClickListener(CouponPublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CouponReceiveTask(activity, (byte) 0).execute(new Integer[]{activity.couponId});
    }
}
