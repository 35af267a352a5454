/*
 * Copies the date chosen in a DatePicker into the activity's birthYear, birthMonth and birthDay
 * fields and shows it in birthText as year-month-day, with month and day zero-padded.
 */
package com.lantenia.circle.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
  private UserInfoSettingActivity activity;

  BirthDateSetListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    activity.birthYear = year;
    String monthS;
    String dayS;
    // monthOfYear is zero-based
    if (monthOfYear < 9) {
      activity.birthMonth = 1 + monthOfYear;
      // Zero-based month 8 gives birthMonth 9 and "09"; month 9 gives 10 and "10", so the month
      // text is always two digits.
      monthS = "0" + activity.birthMonth;
    } else {
      activity.birthMonth = 1 + monthOfYear;
      monthS = String.valueOf(activity.birthMonth);
    }
    // Day 9 becomes "09" and day 10 stays "10".
    if (dayOfMonth <= 9) {
      activity.birthDay = dayOfMonth;
      dayS = "0" + activity.birthDay;
    } else {
      activity.birthDay = dayOfMonth;
      dayS = String.valueOf(activity.birthDay);
    }
    activity.birthDay = dayOfMonth;
    String birthText = activity.birthYear + "-" + monthS + "-" + dayS;
    activity.birthText.setText(birthText);
  }
}
