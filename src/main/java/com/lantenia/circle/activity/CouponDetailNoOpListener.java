/*
 * Click handler that ignores both the activity passed in and every click it receives.
 */
package com.lantenia.circle.activity;

import android.view.View;

/** 弹出对话框点击事件空实现*/
final class CouponDetailNoOpListener implements View.OnClickListener {
    CouponDetailNoOpListener(CouponPublicDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
