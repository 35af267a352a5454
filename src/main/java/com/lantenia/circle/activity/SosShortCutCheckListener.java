/*
 * Toggles a shortcut labelled 求助 that targets SosCallConfirm with the sos icon. Checking adds it
 * through SettingShortCutActivity.addShortcut, and unchecking removes it by the same label and
 * class.
 */
package com.lantenia.circle.activity;

import android.widget.CompoundButton;

import com.lantenia.circle.R;

/**
 * 求助快捷方式
 */
final class SosShortCutCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    private SettingShortCutActivity activity;

    SosShortCutCheckListener(SettingShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SettingShortCutActivity.addShortcut(activity, "求助",
                    R.drawable.app_cell_sos, SosCallConfirm.class, "");
        } else {
            activity.removeShortcut(activity, "求助", SosCallConfirm.class);
        }
    }
}
