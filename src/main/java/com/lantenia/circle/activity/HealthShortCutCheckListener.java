/*
 * Toggles a shortcut labelled 健康 that targets ContactsDetailActivity. Checking calls
 * SettingShortCutActivity.addShortcut with the healthy icon and the extra value "medical".
 * Unchecking calls removeShortcut with the same label and class.
 */
package com.lantenia.circle.activity;

import android.widget.CompoundButton;

import com.lantenia.circle.R;

/**
 * 健康快捷方式
 */
final class HealthShortCutCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    private SettingShortCutActivity activity;

    HealthShortCutCheckListener(SettingShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SettingShortCutActivity.addShortcut(activity, "健康",
                    R.drawable.app_cell_healthy,
                    ContactsDetailActivity.class, "medical");
        } else {
            activity.removeShortcut(activity, "健康", ContactsDetailActivity.class);
        }
    }
}
