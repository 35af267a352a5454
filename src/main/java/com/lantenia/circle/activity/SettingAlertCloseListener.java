/*
 * Click listener that closes SettingAlertActivity by calling finish; it holds no other state and
 * does no checks.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 关闭当前页面
 */
final class SettingAlertCloseListener implements View.OnClickListener {

    private SettingAlertActivity activity;

    SettingAlertCloseListener(SettingAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
