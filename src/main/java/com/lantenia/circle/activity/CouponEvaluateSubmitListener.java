/*
 * On click, closes the picker popup first and then calls CouponEvaluateActivity.pickPicture with
 * the activity.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 弹出层按钮事件监听
 */
final class CouponEvaluateSubmitListener implements View.OnClickListener {
    private CouponEvaluateActivity activity;

    CouponEvaluateSubmitListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerPopup.dismiss();
        CouponEvaluateActivity.pickPicture(activity);
    }
}
