/*
 * Shows the picked end time in the activity's end-time view via CircleUtils.formatTime. It saves
 * the time under noPush_endHour and noPush_endMinute, the keys NoPushEndTimeClickListener reads to
 * seed the next dialog.
 */
package com.lantenia.circle.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lantenia.circle.util.CircleUtils;

/**
 * 结束时间回调
 */
final class NoPushEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private NoPushEndTimeClickListener owner;

    NoPushEndTimeSetListener(NoPushEndTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        owner.activity.endTimeView.setText(CircleUtils.formatTime(
                hour, minute));
        CircleUtils.putPref(owner.activity, "noPush_endHour", hour);
        CircleUtils.putPref(owner.activity, "noPush_endMinute", minute);
    }
}
