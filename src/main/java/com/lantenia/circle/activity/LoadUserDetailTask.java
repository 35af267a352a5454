/*
 * Fetches the signed-in user's own profile for UserInfoSettingActivity and fills its editable
 * fields. onPreExecute shows a progress dialog, and doInBackground calls getCircleUserInfo with
 * the stored token over a new Hprose client, returning the parsed bean or null. onPostExecute
 * copies the avatar URL, nickname, phone, sex, signature and birthday text into the activity's
 * fields and views, then removes the dialog. UpdateUserInfoTask later rewrites the same sexChoice
 * and genderCode fields after an edit.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserDetailInfoBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import hprose.client.HproseHttpClient;

final class LoadUserDetailTask extends AsyncTask {
  private UserInfoSettingActivity activity;

   LoadUserDetailTask(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the one-argument form.
   */
  LoadUserDetailTask(UserInfoSettingActivity activity, byte marker) {
    this(activity);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return loadUserDetail();
  }

  private UserDetailInfoBean loadUserDetail() {
    // A new client with a 10000 timeout is built on every run, and any exception becomes a null
    // result.
    HproseHttpClient client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
    client.setTimeout(10000);
    try {
      String token = CircleUtils.getString(activity, "token", "");
      String response = (String) client.invoke("getCircleUserInfo", new Object[] { token });
      UserDetailInfoBean result = new Gson().fromJson(response, UserDetailInfoBean.class);
      return result;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onPostExecute(final Object result) {
    // Null means the call or parsing threw, and it is reported as no network; a non-zero error or
    // a missing result shows the server message.
    UserDetailInfoBean userDetailinfor = (UserDetailInfoBean) result;
    if (userDetailinfor != null) {
      if (userDetailinfor.getError() == 0 && userDetailinfor.getResult() != null) {
        activity.avatarUrl = "http://service.example/" + userDetailinfor.getResult().getUserPhoto();
        activity.nickname = userDetailinfor.getResult().getNickName();
        activity.phoneNumber = userDetailinfor.getResult().getUserPhone();
        // sexChoice 1 maps to the male label, 0 to the female label and any other value to the
        // undisclosed label, the same mapping UpdateUserInfoTask applies after a sex edit.
        activity.sexChoice = userDetailinfor.getResult().getUserSex();
        if (activity.sexChoice == 1) {
          activity.genderCode = "男";
        } else if (activity.sexChoice == 0) {
          activity.genderCode = "女";
        } else {
          activity.genderCode = "保密";
        }
        activity.signature = userDetailinfor.getResult().getUserSignature();
        activity.signatureText.setText(activity.signature);
        activity.birthdayText = "2015-05-05";
        activity.nameText.setText(activity.nickname);
        activity.sexText.setText(activity.genderCode);
        activity.phoneText.setText(activity.phoneNumber);
        // The image loader fetches the avatar from the full URL built above into avatarView.
        ImageLoader.getInstance().displayImage(activity.avatarUrl, activity.avatarView);
        activity.birthText.setText(activity.birthdayText);
      } else {
        Toast.makeText(activity, userDetailinfor.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
    }
    // Placed after both branches, so the dialog shown in onPreExecute is closed on success, server
    // error and network failure alike.
    QrProgressDialog.removeProgressDialog(activity);
    super.onPostExecute(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
  }

  @Override
  protected void onProgressUpdate(final Object[] values) {
    if (isCancelled()) {
      return;
    }
  }
}
