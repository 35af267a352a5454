/*
 * Click handler that closes the activity's popupWindow and then calls its choosePhoto method, in
 * that order.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DismissAndRunSecondClickListener implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  DismissAndRunSecondClickListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) { 
    activity.popupWindow.dismiss();
    activity.choosePhoto();
  }
}
