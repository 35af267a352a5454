/*
 * Sends a mark text for the target user shown in UserInfoActivity and applies it to the title.
 * onPreExecute builds the Hprose client, and doInBackground sends the token, targetUserId and the
 * first argument to setRelationMark. When error is 0, onPostExecute updates userNameView and
 * broadcasts a contact refresh; the progress dialog is closed on every outcome.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class SetRelationMarkTask extends AsyncTask {
  private HproseHttpClient client;
  private String relationMark;

  private SetRelationMarkTask(UserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * The one-argument constructor is private, so callers use this one; the byte value is ignored.
   */
  SetRelationMarkTask(UserInfoActivity activity, byte marker) {
    this(activity);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // The argument array is cast to String[], so execute must be called with Strings, the first
    // being the mark.
    return requestRelationMark((String[]) params);
  }

  private UserInfoActivity activity;

  private ActionBean requestRelationMark(final String... params) {
    // Stored in a field so onPostExecute can tell a cleared mark from a set one.
    relationMark = params[0];
    try {
      String token = CircleUtils.getString(activity, "token", "");
      String response = (String) client.invoke("setRelationMark", new Object[] { token,
          activity.targetUserId, relationMark });
      ActionBean result = new Gson().fromJson(response, ActionBean.class);
      return result;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onPostExecute(final Object result) {
    ActionBean bean = (ActionBean) result;
    QrProgressDialog.removeProgressDialog(activity);
    super.onPostExecute(bean);
    if (bean != null) {
      if (bean.getError() == 0) {
        // An empty mark falls back to the nickname kept by LoadTargetUserInfoTask and resets
        // targetNickName to it; a non-empty mark only changes the title.
        if (TextUtils.isEmpty(relationMark)) {
          activity.userNameView.setText(activity.nickName);
          activity.targetNickName = activity.nickName;
        } else {
          activity.userNameView.setText(relationMark);
        }
        Intent it = new Intent();
        it.setAction("com.lantenia.service.ACTION_REFRESH_CONTACT");
        activity.sendBroadcast(it);
        Toast.makeText(activity.getApplication(), "设置成功", Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(activity.getApplication(), bean.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity.getApplication(), R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onPreExecute() {
    // The client is created here on the UI thread, before doInBackground uses it, with a 10000
    // timeout.
    client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
    client.setTimeout(10000);
  }
}
