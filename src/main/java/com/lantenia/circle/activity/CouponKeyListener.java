/*
 * Closes the category popup when the back key goes down. Returning false leaves the event
 * unconsumed, so other handlers still get it, and key-up and other keys pass through untouched.
 */
package com.lantenia.circle.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 弹出层键盘事件
 */
final class CouponKeyListener implements View.OnKeyListener {
    private CouponCenterActivity activity;

    CouponKeyListener(CouponCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.dismissCategoryPopup();
            }
        }
        return false;
    }
}
