/*
 * Receives the outcome of an xUtils HTTP request on behalf of UserInfoSettingActivity and turns
 * its string response into an ActionBean. Both onFailure and onSuccess delete the same temporary
 * JPEG under StoragePaths.imagesDir and close the activity's progress dialog. Only a response that
 * parses with error 0 shows the activity's avatarBitmap in avatarView and broadcasts a user-info
 * refresh; every other outcome ends in a toast.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class AvatarUploadCallback extends RequestCallBack<String>{
  private UserInfoSettingActivity activity;

  AvatarUploadCallback(UserInfoSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    // The temporary image is removed on the failure path as well as the success path.
    File tempFile = new File(StoragePaths.imagesDir + "UserInforHead_temp.jpg");
    if (tempFile.exists()) {
      tempFile.delete();
    }
    QrProgressDialog.removeProgressDialog(activity);
    Toast.makeText(activity, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    File tempFile = new File(StoragePaths.imagesDir + "UserInforHead_temp.jpg");
    if (tempFile.exists()) {
      tempFile.delete();
    }
    QrProgressDialog.removeProgressDialog(activity);
    ActionBean actionBean = null;
    try {
      actionBean = new Gson().fromJson(responseInfo.result, ActionBean.class);
    } catch (JsonParseException e) {
      e.printStackTrace();
    }
    // A JSON parse error and an empty body both leave actionBean null, and both get the same
    // failure toast as onFailure.
    if (actionBean == null) {
      Toast.makeText(activity, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
      return;
    }
    // Error 0 means success; any other code shows the server's own message.
    if (actionBean.getError() == 0) {
      Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
      activity.avatarView.setImageBitmap(activity.avatarBitmap);
      Intent it = new Intent();
      it.setAction("com.lantenia.service.ACTION_REFRESH_USERINFOR");
      activity.sendBroadcast(it);
    } else {
      Toast.makeText(activity, actionBean.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }
}
