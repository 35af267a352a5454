/*
 * Saves whether do-not-disturb is on as the integer preference noPush_state, 1 for checked and 0
 * for unchecked. It then shows or hides the begin-time and end-time rows to match; hidden rows use
 * GONE, so they take no layout space.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.lantenia.circle.util.CircleUtils;

/**
 * 消息免打扰是否开启
 */
final class NoPushCheckListener implements CompoundButton.OnCheckedChangeListener {
    private SettingNotifyActivity activity;

    NoPushCheckListener(SettingNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CircleUtils
                    .putPref(activity,
                            "noPush_state", 1);
            activity.beginTimeLayout.setVisibility(View.VISIBLE);
            activity.endTimeLayout.setVisibility(View.VISIBLE);
        } else {
            CircleUtils
                    .putPref(activity,
                            "noPush_state", 0);
            activity.beginTimeLayout.setVisibility(View.GONE);
            activity.endTimeLayout.setVisibility(View.GONE);
        }
    }
}
