/*
 * Toggles a shortcut labelled 服务 that targets ContactsCallServiceActivity. Checking calls
 * SettingShortCutActivity.addShortcut with the services icon and the extra value "service".
 * Unchecking calls removeShortcut with the same label and class.
 */
package com.lantenia.circle.activity;

import android.widget.CompoundButton;

import com.lantenia.circle.R;

/**
 * 服务快捷方式
 */
final class ServiceShortCutCheckListener implements
        CompoundButton.OnCheckedChangeListener {
    private SettingShortCutActivity activity;

    ServiceShortCutCheckListener(SettingShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SettingShortCutActivity.addShortcut(activity, "服务",
                    R.drawable.app_cell_services,
                    ContactsCallServiceActivity.class, "service");
        } else {
            activity.removeShortcut(activity, "服务", ContactsCallServiceActivity.class);
        }
    }
}
