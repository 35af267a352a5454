/*
 * Click handler that stores the clicked view's tag text in activity.userId and submits it as the
 * userSignature field through a new UpdateUserInfoTask, which shows it on success.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class SignatureEditClickListener implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  SignatureEditClickListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.userId = v.getTag().toString();
    activity.initTask = new UpdateUserInfoTask(activity, (byte) 0);
    activity.initTask.execute(new String[] { "userSignature", activity.userId });
  }
}
