/*
 * Opens a time picker for the do-not-disturb start time. Each click rereads the saved hour and
 * minute, defaulting to 22:00, copies them onto the activity and seeds the dialog with them.
 * NoPushBeginTimeSetListener handles the chosen value.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.util.CircleUtils;

/**
 * 免打扰开始时间监听类
 */
final class NoPushBeginTimeClickListener implements View.OnClickListener {

    /**
     * Package-visible so that NoPushBeginTimeSetListener can reach the activity through this
     * owner.
     */
    SettingNotifyActivity activity;

    NoPushBeginTimeClickListener(SettingNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beginHour = CircleUtils
                .getPref(activity, "noPush_beginHour", 22);
        activity.beginMinute = CircleUtils
                .getPref(activity, "noPush_beginMinute", 0);
        NoPushTimePickerDialog dialog = new NoPushTimePickerDialog(activity, activity, new NoPushBeginTimeSetListener(this), activity.beginHour, activity.beginMinute, false);
        dialog.show();

    }
}
