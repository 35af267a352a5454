/*
 * Loads another user's profile for UserInfoActivity and fills its views. doInBackground sends the
 * stored token and activity.targetUserId to getCircleTargetUserInfo over a new Hprose client and
 * parses the reply, or yields null on any exception. onPostExecute broadcasts a contact refresh
 * and writes level, names, avatar, signature, sex and photo grid. It then sets button visibility
 * in three passes, where later passes override earlier ones. The nickName and targetNickName
 * fields it writes are also used by SetRelationMarkTask.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.DynamicImageAdapter;
import com.lantenia.circle.bean.UserInforResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import hprose.client.HproseHttpClient;

final class LoadTargetUserInfoTask extends AsyncTask {
   LoadTargetUserInfoTask(UserInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the one-argument form.
   */
  LoadTargetUserInfoTask(UserInfoActivity activity, byte marker) {
    this(activity);
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return loadTargetUserInfo();
  }

  private UserInfoActivity activity;

  private UserInforResultBean loadTargetUserInfo() {
    // A new client with a 10000 timeout is built on every run, so no connection state is kept
    // between runs.
    HproseHttpClient client = new HproseHttpClient("https://service.example/index.php/Service/ServiceInterface11");
    client.setTimeout(10000);
    try {
      String token = CircleUtils.getString(activity, "token", "");
      String response = (String) client.invoke("getCircleTargetUserInfo", new Object[] { token, activity.targetUserId });
      UserInforResultBean result = new Gson().fromJson(response, UserInforResultBean.class);
      return result;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onPostExecute(final Object result) {
    // Null means the request or parsing threw, and it is shown as no network; a non-zero error or
    // a null result body shows the server message instead.
    UserInforResultBean resultBean = (UserInforResultBean) result;
    if (resultBean != null) {
      if (resultBean.getError() == 0 && resultBean.getResult() != null) {
        Intent it = new Intent();
        it.setAction("com.lantenia.service.ACTION_REFRESH_CONTACT");
        activity.sendBroadcast(it);
        activity.levelView.setText("LV." + resultBean.getResult().getRankLevel());
        activity.levelNameView.setText(resultBean.getResult().getRankName());
        // The bar's maximum is the rank's end score and its progress is the user's total score, so
        // a total of 150 against a rank end of 200 fills three quarters of the bar.
        activity.levelProgress.setMax(resultBean.getResult().getRankEnd());
        activity.levelProgress.setProgress(resultBean.getResult().getUserTotalScore());
        // A non-empty mark name takes precedence over the nickname for both the title and
        // targetNickName. nickName always keeps the raw nickname, which SetRelationMarkTask
        // restores when a mark is cleared.
        if (TextUtils.isEmpty(resultBean.getResult().getMarkName())) {
          activity.userNameView.setText(resultBean.getResult().getNickName());
          activity.targetNickName = resultBean.getResult().getNickName();
        } else {
          activity.targetNickName = resultBean.getResult().getMarkName();
          activity.userNameView.setText(resultBean.getResult().getMarkName());
        }
        activity.nickName = resultBean.getResult().getNickName();
        activity.nicknameView.setText("昵称：" + resultBean.getResult().getNickName());
        // headUrl keeps the relative photo path; only the display call adds the fixed host prefix.
        activity.headUrl = resultBean.getResult().getUserPhoto();
        ImageLoader.getInstance().displayImage("http://service.example/" + activity.headUrl,
            activity.iconView, CircleUtils.displayOptions(true, 2));
        if (!TextUtils.isEmpty(resultBean.getResult().getUserSignature())) {
          activity.signatureView.setText("个性签名：" + resultBean.getResult().getUserSignature());
        }
        // Sex 1 shows the male icon and 0 the female icon; any other value leaves the image
        // unchanged.
        int sex = resultBean.getResult().getUserSex();
        if (sex == 1) {
          activity.sexView.setImageResource(R.drawable.icon_nearby_man);
        } else if (sex == 0) {
          activity.sexView.setImageResource(R.drawable.icon_nearby_woman);
        }
        // Friends get the top, send and mark buttons shown. Non-friends get send and mark hidden
        // and add-contact shown, and topImageButton is left as it was.
        activity.isFriend = resultBean.getResult().getIsFriend();
        if (activity.isFriend == 1) {
          activity.topImageButton.setVisibility(View.VISIBLE);
          activity.sendButton.setVisibility(View.VISIBLE);
          activity.setMarkButton.setVisibility(View.VISIBLE);
        } else {
          activity.setMarkButton.setVisibility(View.GONE);
          activity.sendButton.setVisibility(View.GONE);
          activity.addContactButton.setVisibility(View.VISIBLE);
        }
        // On one's own profile the top, send and mark buttons are hidden, even when isFriend is 1.
        if (activity.myUserId == activity.targetUserId) {
          activity.topImageButton.setVisibility(View.GONE);
          activity.sendButton.setVisibility(View.GONE);
          activity.setMarkButton.setVisibility(View.GONE);
        }
        // 给动态图片赋值
        if (resultBean.getResult().getDynamicImgs() != null && resultBean.getResult().getDynamicImgs().size() > 0) {
          // The grid appears only when there is at least one dynamic image; a null or empty list
          // hides it.
          activity.photoGrid.setVisibility(View.VISIBLE);
          activity.photoGrid.setAdapter(new DynamicImageAdapter(resultBean.getResult().getDynamicImgs(),
              activity));
        } else {
          activity.photoGrid.setVisibility(View.GONE);
        }

        // A target id of -1 is checked last, so its settings replace both earlier passes: the
        // friend layout and the top and add-contact buttons are hidden, and send and mark are
        // shown.
        if (activity.targetUserId == -1) {
          activity.friendLayout.setVisibility(View.GONE);
          activity.sendButton.setVisibility(View.VISIBLE);
          activity.topImageButton.setVisibility(View.GONE);
          activity.addContactButton.setVisibility(View.GONE);
          activity.setMarkButton.setVisibility(View.VISIBLE);
        }
      } else {
        Toast.makeText(activity, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
    }
    super.onPostExecute(result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
  }

  @Override
  protected void onProgressUpdate(final Object[] values) {
    if (isCancelled()) {
      return;
    }
  }
}
