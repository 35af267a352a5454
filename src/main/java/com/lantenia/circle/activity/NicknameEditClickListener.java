/*
 * Click handler that reads the new nickname from the clicked view's tag and, if it is non-empty,
 * submits it as the nickName field through a fresh UpdateUserInfoTask.
 */
package com.lantenia.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class NicknameEditClickListener implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  NicknameEditClickListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    // The tag text is kept in activity.avatarPath; UpdateUserInfoTask reads it back from there to
    // update the shown name on success.
    activity.avatarPath = v.getTag().toString();
    if (!TextUtils.isEmpty(activity.avatarPath)) {
      activity.initTask = new UpdateUserInfoTask(activity, (byte) 0);
      activity.initTask.execute(new String[] { "nickName", activity.avatarPath });
    } else {
      Toast.makeText(activity, "昵称不能为空", Toast.LENGTH_SHORT).show();
    }
  }
}
