/*
 * Submits the registration form with its SMS code to the remote service. On success it stores the
 * returned account fields as preferences and opens CircleMainActivity. onPreExecute shows a
 * progress dialog and builds the Hprose client, doInBackground calls verifyRegister, and
 * onPostExecute handles the reply and then removes the dialog whatever the outcome.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.UserLoginBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

/**
 * 提交注册信息
 */
final class RegisterVerifyTask extends AsyncTask<Object, Void, Object> {

    private RegisterActivity activity;
    /**
     * Set in onPreExecute before requestRegister uses it on the background thread.
     */
    private HproseHttpClient client;

    private RegisterVerifyTask(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; it only exposes the private constructor within the package.
     */
    RegisterVerifyTask(RegisterActivity activity, byte unused) {
        this(activity);
    }

    /**
     * 请求json数据
     *
     * @return UserLoginBean bean
     */
    private UserLoginBean requestRegister() {
        UserLoginBean bean = null;
        try {
            // registerInfo is read statically from RegisterActivity and serialised to JSON. It is
            // sent as the third argument, after the package name and the SMS code.
            String registerInfo = new Gson().toJson(RegisterActivity.registerInfo);
            String packageName = activity.context.getPackageName();
            String jsonResult = (String) client.invoke("verifyRegister",
                    new Object[]{packageName, activity.smsAuthCode, registerInfo});
            bean = new Gson().fromJson(jsonResult, UserLoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected Object doInBackground(Object... params) {
        UserLoginBean bean = requestRegister();
        return bean;
    }

    @Override
    protected void onPostExecute(Object obj) {
        UserLoginBean bean = (UserLoginBean) obj;
        if (bean != null) {
            // Success needs both error code 0 and a non-null result; otherwise the server's
            // message is toasted and the register screen stays open.
            if (bean.getError() == 0 && bean.getResult() != null) {

                CircleUtils.putPref(activity.context, "token", bean.getResult().getToken());
                CircleUtils.putPref(activity.context, "userId", bean.getResult().getUserId());
                CircleUtils.putPref(activity.context, "userSex", bean.getResult().getUserSex());
                CircleUtils.putPref(activity.context, "userName", bean.getResult().getUserName());
                CircleUtils.putPref(activity.context, "userPhoto", bean.getResult().getUserPhoto());
                CircleUtils.putPref(activity.context, "userPhone", bean.getResult().getUserPhone());
                CircleUtils.putPref(activity.context, "userIMEI", bean.getResult().getUserIMEI());
                CircleUtils.putPref(activity.context, "nickName", bean.getResult().getNickName());
                CircleUtils.putPref(activity.context, "userAuth", bean.getResult().getUserAuth());
                // Clears the isLogout flag together with the account fields saved above.
                CircleUtils.putPref(activity.context, "isLogout", 0);
                // The application now waits for review: the start gate opens WaitActivity.
                CircleUtils.putPref(activity.context, "regApply", 0);
                // Starts the main screen, then finishes the register screen so that Back does not
                // return to it.
                activity.startActivity(new Intent(activity.context, CircleMainActivity.class));
                Toast.makeText(activity.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity.context, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }

        // Runs after every branch, including a null bean, so the dialog opened in onPreExecute is
        // always removed.
        QrProgressDialog.removeProgressDialog(activity.context);

    }

    @Override
    protected void onPreExecute() {
        QrProgressDialog.showProgressDialog(activity.context, "正在提交，请稍后");
        client = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
    }
}
