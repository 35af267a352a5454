/*
 * Click handler whose only effect is dismissing the activity's popupWindow.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DismissClickListener3 implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  DismissClickListener3(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.popupWindow.dismiss();
  }
}
