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
            activity.createShortCut("服务",
                    R.drawable.app_cell_services,
                    ContactsCallServiceActivity.class, "service");
        } else {
            activity.removeShortcut("服务", ContactsCallServiceActivity.class);
        }
    }
}
