/*
 * Casts the clicked view's tag to Integer and passes it to showRemoveImageDialog, so every view
 * wired to this listener needs an Integer tag.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 标签选择事件
 */
final class CouponEvaluateTagClickListener implements View.OnClickListener {
    private CouponEvaluateActivity activity;

    CouponEvaluateTagClickListener(CouponEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CouponEvaluateActivity.showRemoveImageDialog(activity, (Integer) view.getTag());
    }
}
