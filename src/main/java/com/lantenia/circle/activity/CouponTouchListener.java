/*
 * Closes the category popup on every touch event and returns false, so the touched view still
 * handles the event normally.
 */
package com.lantenia.circle.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹出层
 */
final class CouponTouchListener implements View.OnTouchListener {
    private CouponCenterActivity activity;

    CouponTouchListener(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissCategoryPopup();
        return false;
    }
}
