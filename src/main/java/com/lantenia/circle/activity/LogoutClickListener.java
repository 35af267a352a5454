/*
 * Logs the user out from the settings screen. It shows a toast, deletes every AppConfig row from
 * the local database, records the old token and a logout flag in preferences and starts a
 * LogoutTask. It then opens LoginActivity before finishing every activity on ActivityStack and
 * this one.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.model.AppConfig;
import com.lantenia.circle.push.LogoutTask;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.DbHelper;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

final class LogoutClickListener implements View.OnClickListener {
  private UserInfoSettingActivity activity;

  LogoutClickListener(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Toast.makeText(activity, "注销成功", Toast.LENGTH_SHORT).show();
    // The current token is read before anything changes and saved under logouttoken, next to
    // isLogout set to 1.
    String lastUserId = CircleUtils.getString(activity, "token", "");
    DbUtils db = DbHelper.getDbUtils(activity);
    try {
      // A database failure is only printed, and logout continues.
      db.deleteAll(AppConfig.class);
    } catch (DbException e1) {
      e1.printStackTrace();
    }
    CircleUtils.putString(activity, "logouttoken", lastUserId);
    CircleUtils.putInt(activity, "isLogout", 1);
    LogoutTask logoutTask = new LogoutTask(activity);
    logoutTask.execute(new Void[0]);
    activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
    ActivityStack.finishAll();
    activity.finish();
  }
}
