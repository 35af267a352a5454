/*
 * Click listener that closes the given CaptureActivity by calling finish on it, with no other
 * state or checks.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 关闭页面监听类
 */
final class CaptureCloseListener implements View.OnClickListener {
    private CaptureActivity activity;

    CaptureCloseListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
