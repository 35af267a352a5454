/*
 * On click, closes the activity's picker popup and then calls CouponEvaluateActivity.takePhoto, so
 * the popup is gone before that step runs.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 弹出层按钮事件监听
 */
final class CouponEvaluateCancelListener implements View.OnClickListener {
    private CouponEvaluateActivity activity;

    CouponEvaluateCancelListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerPopup.dismiss();
        CouponEvaluateActivity.takePhoto(activity);
    }
}
