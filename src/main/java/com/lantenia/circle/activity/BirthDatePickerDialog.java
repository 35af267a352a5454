/*
 * A DatePickerDialog that passes the context, listener and initial date straight to the platform
 * dialog; the activity argument is not stored, and onStop only defers to the superclass.
 */
package com.lantenia.circle.activity;

import android.app.DatePickerDialog;
import android.content.Context;

final class BirthDatePickerDialog extends DatePickerDialog {
  public BirthDatePickerDialog(UserInfoSettingActivity activity, Context context,
      DatePickerDialog.OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
    super(context, listener, year, monthOfYear, dayOfMonth);
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
