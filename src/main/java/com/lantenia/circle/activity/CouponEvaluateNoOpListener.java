/*
 * Click handler that ignores the given activity and does nothing when clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

/** 点击事件空实现*/
final class CouponEvaluateNoOpListener implements View.OnClickListener {
    CouponEvaluateNoOpListener(CouponEvaluateActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
