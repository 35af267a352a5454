/*
 * TimePickerDialog that always opens in 12-hour mode, because false is passed to the superclass;
 * the activity argument is not used.
 */
package com.lantenia.circle.activity;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * 用于覆写选择对话框
 *
 */
final class NoPushTimePickerDialog extends TimePickerDialog {

    public NoPushTimePickerDialog(SettingNotifyActivity activity, Context context, OnTimeSetListener callBack,
                                  int hourOfDay, int minute, boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, false);

    }

    /**
     * The empty body replaces TimePickerDialog's own onStop handling and does not call super.
     */
    @Override
    protected void onStop() {

    }

}
