/*
 * Receives the picked start time and shows it, formatted by CircleUtils.formatTime, in the
 * activity's begin-time view. It saves hour and minute under noPush_beginHour and
 * noPush_beginMinute, the keys NoPushBeginTimeClickListener reads on its next click.
 */
package com.lantenia.circle.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lantenia.circle.util.CircleUtils;

/**
 * 开始时间回调
 */
final class NoPushBeginTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private NoPushBeginTimeClickListener owner;

    NoPushBeginTimeSetListener(NoPushBeginTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        owner.activity.beginTimeView.setText(CircleUtils.formatTime(
                hour, minute));
        CircleUtils.putPref(owner.activity, "noPush_beginHour", hour);
        CircleUtils
                .putPref(owner.activity, "noPush_beginMinute", minute);
    }
}
