/*
 * Asks the server for the current user's info before a points transfer and picks the next screen
 * from the reply. doInBackground makes the getCircleUserInfo call through the activity's rpcClient
 * with the stored token and returns the parsed bean, or null. onPostExecute runs on the UI thread.
 * It caches three ratio strings and then opens TransferActivity or SelectTransferActivity if a
 * password is set; otherwise it offers to set one.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserInforResultBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.google.gson.Gson;

final class CheckPayPasswordTask extends AsyncTask {
  public CheckPayPasswordTask(UserPointActivity activity, int transType, int userScore) {
    this.activity = activity;
    this.transType = transType;
    this.userScore = userScore;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // Runs off the UI thread; any exception in the call or in parsing becomes a null result.
    return fetchUserInfo();
  }

  private UserInforResultBean fetchUserInfo() {
    try {
      String token = CircleUtils.getString(activity, "token", "");
      String response = (String) activity.rpcClient
          .invoke("getCircleUserInfo", new Object[] { token });
      UserInforResultBean result = new Gson().fromJson(response, UserInforResultBean.class);
      return result;
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  @Override
  protected void onPostExecute(final Object result) {
    // Null means the call or parsing failed, and it is reported as no network; a non-zero error or
    // a missing result shows the server message instead.
    UserInforResultBean resultBean = (UserInforResultBean) result;
    if (resultBean != null) {
      if (resultBean.getError() == 0 && resultBean.getResult() != null) {
        // The three ratios are saved under fixed keys on every successful reply, whether or not a
        // password is set.
        CircleUtils.putString(activity.context, "CoinToScoreRatio", resultBean.getResult()
            .getCoinToScoreRatio());
        CircleUtils.putString(activity.context, "CoinChargeRatio", resultBean.getResult()
            .getCoinChargeRatio());
        CircleUtils.putString(activity.context, "ScoreChargeRatio", resultBean
            .getResult().getScoreChargeRatio());
        // isSetPwd 1 means a password exists; any other value opens the dialog offering to set
        // one.
        if (resultBean.getResult().getIsSetPwd() == 1) {
          // transType 3 goes straight to TransferActivity with the type fixed at 3. Any other type
          // goes to SelectTransferActivity with the given type. Both intents carry userScore.
          if (transType == 3) {
            Intent intent = new Intent();
            intent.setClass(activity, TransferActivity.class);
            intent.putExtra("userScore", userScore);
            intent.putExtra("transType", 3);
            activity.startActivity(intent);
          } else {
            Intent intent = new Intent();
            intent.setClass(activity, SelectTransferActivity.class);
            intent.putExtra("transType", transType);
            intent.putExtra("userScore", userScore);
            activity.startActivity(intent);
          }
        } else {
          // The positive button hands this task to OpenUserPwdListener; touching outside the
          // dialog does not cancel it.
          new CustomAlertDialog(activity.context)
              .builder(false)
              .setTitle("温馨提示")
              .setMsg("需要先设置您的用户密码才能继续，是否马上设置？")
              .setPositiveButton("设置密码", new OpenUserPwdListener(this))
              .setNegativeButton("取消", new NoOpClickListener2(this))
              .setCanceledOnTouchOutside(false).show();
        }
      } else {
        Toast.makeText(activity.context, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(activity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
    }
  }

  private int transType;
  private int userScore;
  UserPointActivity activity;
}
