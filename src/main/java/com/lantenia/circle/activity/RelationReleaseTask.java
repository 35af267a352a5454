/*
 * Asks the remote Hprose service, off the UI thread, to end the relation with
 * activity.targetUserId, then reports the outcome. onPreExecute shows the progress dialog and
 * builds the client. doInBackground calls setRelationRelease with the stored token and parses the
 * JSON reply into an ActionBean. onPostExecute toasts the server message, or a no-network text
 * when nothing came back, and removes the dialog. On error 0 it also broadcasts a contact refresh,
 * finishes the activity and passes itself to ChatHistoryClearRunnable.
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

final class RelationReleaseTask extends AsyncTask {

    /**
     * Package-private so that ChatHistoryClearRunnable can read the user ids through this task.
     */
    UserInfoActivity activity;
    private HproseHttpClient api;

    private RelationReleaseTask(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    /**
     * The byte is ignored; it gives callers in the package a constructor that delegates to the
     * private one.
     */
    RelationReleaseTask(UserInfoActivity userInfoActivity, byte unused) {
        this(userInfoActivity);
    }

    private ActionBean requestRelease() {
        ActionBean actionresult = null;
        try {
            String token = CircleUtils.getString(activity, "token", "");
            String json = (String) api.invoke("setRelationRelease", new Object[] {
                    token, activity.targetUserId });
            Gson gson = new Gson();
            actionresult = gson.fromJson(json, ActionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result is what onPostExecute reads as a network failure, whether the call
            // threw or the JSON did not parse.
            actionresult = null;
        }
        return actionresult;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestRelease();
    }

    @Override
    protected final void onPostExecute(Object o) {
        ActionBean actionresult = (ActionBean) o;
        if (actionresult != null) {
            if (actionresult.getError() == 0) {
                Intent intent = new Intent();
                intent.setAction("com.lantenia.service.ACTION_REFRESH_CONTACT");
                activity.sendBroadcast(intent);
                // The activity is finished before the clearing thread starts; that thread only
                // reads its fields.
                activity.finish();
                (new Thread(new ChatHistoryClearRunnable(this))).start();
            }
            Toast.makeText(activity.getApplication(),
                    actionresult.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplication(),
                    R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        QrProgressDialog.removeProgressDialog(activity);
        super.onPostExecute(actionresult);
    }

    @Override
    protected final void onPreExecute() {
        QrProgressDialog.showProgressDialog(activity, "加载中，请稍后");
        api = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        api.setTimeout(10000);
    }
}
