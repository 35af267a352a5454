/*
 * Stores the switch state as a boolean in BoolPrefs under the key "messgeVibrate", writing true
 * when checked and false when unchecked. The write goes through the application context, and any
 * reader must use this exact key spelling.
 */
package com.lantenia.circle.activity;

import android.widget.CompoundButton;

import com.lantenia.circle.util.BoolPrefs;

/**
 * 消息提示震动
 */
final class MessageVibrateCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SettingAlertActivity activity;

    MessageVibrateCheckListener(SettingAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            BoolPrefs
                    .putBoolean(activity.getApplicationContext(),
                            "messgeVibrate", true);

        } else {
            BoolPrefs
                    .putBoolean(activity.getApplicationContext(),
                            "messgeVibrate", false);
        }
    }

}
