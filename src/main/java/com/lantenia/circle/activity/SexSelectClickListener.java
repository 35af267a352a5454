/*
 * Click handler that reads an Integer sex code from the clicked view's tag into activity.sexChoice
 * and submits it as the userSex field through a new UpdateUserInfoTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class SexSelectClickListener implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  SexSelectClickListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.sexChoice = (Integer) v.getTag();
    activity.initTask = new UpdateUserInfoTask(activity, (byte) 0);
    activity.initTask.execute(new String[] { "userSex", activity.sexChoice + "" });
  }
}
