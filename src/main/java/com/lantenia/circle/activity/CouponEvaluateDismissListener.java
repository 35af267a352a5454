/*
 * Closes the activity's picker popup on click and does nothing else. pickerPopup must already be
 * set when the button is tapped.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 弹出选择对话框关闭按钮事件监听
 */
final class CouponEvaluateDismissListener implements View.OnClickListener {
    private CouponEvaluateActivity activity;

    CouponEvaluateDismissListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerPopup.dismiss();
    }
}
