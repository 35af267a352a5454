/*
 * Click handler that closes the activity's popupWindow and then calls its takePhoto method, in
 * that order.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DismissAndRunFirstClickListener implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  DismissAndRunFirstClickListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) { 
    activity.popupWindow.dismiss();
    activity.takePhoto();
  }
}
