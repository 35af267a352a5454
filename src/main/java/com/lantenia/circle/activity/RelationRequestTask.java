/*
 * Sends a relation request for activity.targetUserId to the remote service off the UI thread,
 * passing the stored token and the first string given to execute, and parses the JSON reply into
 * an ActionBean. onPreExecute shows the progress dialog and creates the client with a 10 second
 * timeout. onPostExecute removes the dialog, then either toasts the server message and finishes
 * the activity whatever the error code, or toasts a no-network text when the result is null.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class RelationRequestTask extends AsyncTask {

    private UserInfoActivity activity;
    private HproseHttpClient api;

    private RelationRequestTask(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    RelationRequestTask(UserInfoActivity userInfoActivity, byte unused) {
        this(userInfoActivity);
    }

    private ActionBean requestRelation(String as[]) {
        ActionBean actionresult = null;
        try {
            String token = CircleUtils.getString(activity, "token", "");
            String json = (String) api.invoke("setRelationRequest", new Object[] {
                    token, activity.targetUserId,
                    as[0]});
            Gson gson = new Gson();
            actionresult = gson.fromJson(json, ActionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return actionresult;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // execute must be given a String array; the first element becomes the third argument of
        // the remote call.
        return requestRelation((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object o) {
        ActionBean actionresult = (ActionBean) o;
        // The dialog is removed before the result is checked, so it closes on both success and
        // failure.
        QrProgressDialog.removeProgressDialog(activity);
        super.onPostExecute(actionresult);
        if (actionresult != null) {
            Toast.makeText(activity.getApplication(),
                    actionresult.getMessage(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity.getApplication(),
                    R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
        api = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        api.setTimeout(10000);
    }
}
