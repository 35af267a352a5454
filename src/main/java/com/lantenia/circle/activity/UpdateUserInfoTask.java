/*
 * Submits one edited profile field for UserInfoSettingActivity and shows the change on success.
 * onPreExecute shows a progress dialog, and doInBackground calls setCircleUserInfo with the token,
 * field name and value. onPostExecute removes the dialog and, when error is 0, broadcasts a
 * user-info refresh and updates the matching view. The shown value is read from activity fields
 * that the click listeners set before execute: avatarPath for the nickname, userId for the
 * signature and sexChoice for sex.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class UpdateUserInfoTask extends AsyncTask {
  private UserInfoSettingActivity activity;
  private String fieldName;

  private UpdateUserInfoTask(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  UpdateUserInfoTask(UserInfoSettingActivity activity, byte marker) {
    this(activity);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return submitUserInfo((String[]) params);
  }

  private ActionBean submitUserInfo(final String... params) {
    HproseHttpClient client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
    client.setTimeout(10000);
    try {
      String token = CircleUtils.getString(activity, "token", "");
      // fieldName is recorded before the call so onPostExecute knows which view to refresh.
      fieldName = params[0];
      String response = (String) client.invoke("setCircleUserInfo",
          new Object[] { token, params[0], params[1] });
      ActionBean result = new Gson().fromJson(response, ActionBean.class);
      return result;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onProgressUpdate(final Object[] values) {
    if (isCancelled()) {
      return;
    }
  }

  @Override
  protected void onPostExecute(final Object result) {
    ActionBean loginResult = (ActionBean) result;
    super.onPostExecute(loginResult);
    QrProgressDialog.removeProgressDialog(activity);
    if (loginResult != null) {
      if (loginResult.getError() == 0) {
        Intent it = new Intent();
        it.setAction("com.lantenia.service.ACTION_REFRESH_USERINFOR");
        activity.sendBroadcast(it);
        // 刷新数据
        if (fieldName.equals("nickName")) {
          activity.cameraPhotoPath = activity.avatarPath;
          activity.nameText.setText(activity.cameraPhotoPath);
          activity.nickname = activity.cameraPhotoPath;
          CircleUtils.putString(activity, "nickName", activity.cameraPhotoPath);
        } else if (fieldName.equals("userSignature")) {
          activity.signature = activity.userId;
          activity.signatureText.setText(activity.signature);
        } else {
          if (activity.sexChoice == 1) {
            activity.genderCode = "男";
          } else if (activity.sexChoice == 0) {
            activity.genderCode = "女";
          } else {
            activity.genderCode = "保密";
          }
          activity.sexText.setText(activity.genderCode);
        }
      }
      // The server message is shown whether or not error is 0.
      Toast.makeText(activity, loginResult.getMessage(), Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onPreExecute() {
    QrProgressDialog.showProgressDialog(activity, "正在提交，请稍后");
    super.onPreExecute();
  }
}
