/*
 * Opens a time picker for the do-not-disturb end time. The picker is seeded from the saved
 * noPush_endHour and noPush_endMinute, defaulting to 08:00, and those values are also copied onto
 * the activity. NoPushEndTimeSetListener handles the chosen time.
 */
package com.lantenia.circle.activity;

import android.view.View;

import com.lantenia.circle.util.CircleUtils;

/**
 * 免打扰结束时间监听类
 */
final class NoPushEndTimeClickListener implements View.OnClickListener {

    SettingNotifyActivity activity;

    NoPushEndTimeClickListener(SettingNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endHour = CircleUtils
                .getPref(activity, "noPush_endHour", 8);
        activity.endMinute = CircleUtils
                .getPref(activity, "noPush_endMinute", 0);
        NoPushTimePickerDialog dialog = new NoPushTimePickerDialog(activity, activity, new NoPushEndTimeSetListener(this), activity.endHour, activity.endMinute, false);
        dialog.show();

    }
}
