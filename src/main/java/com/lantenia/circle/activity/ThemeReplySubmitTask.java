/*
 * Posts a reply to a theme in the background and closes the discussion screen when the server
 * accepts it. onPreExecute shows a progress dialog. doInBackground sends the token, themeId,
 * content and pendingState to the remote setThemeReply method. onPostExecute removes the dialog
 * and reports the result.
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

final class ThemeReplySubmitTask extends AsyncTask<Object, Void, Object> {
    private ThemeDiscussActivity activity;

     ThemeReplySubmitTask(ThemeDiscussActivity activity) {
        this.activity = activity;
    }

    ThemeReplySubmitTask(ThemeDiscussActivity activity, byte ignored) {
        this(activity);
    }

    private ActionBean submitReply() {
        ActionBean result = null;
        HproseHttpClient client = new HproseHttpClient("https://app.backend.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        // The typed text is stored on the activity's content field before it is sent, so it
        // reflects exactly what was submitted.
        activity.content = activity.contentEdit.getText().toString();
        try {
            // Any exception is printed and leaves the result null, which is reported as a network
            // error.
            result = new Gson().fromJson((String) client.invoke("setThemeReply", new Object[]{CircleUtils.getPreference(activity, "token", ""), activity.themeId, activity.content, activity.pendingState}), ActionBean.class);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return result;
    }

    protected final Object doInBackground(Object... params) {
        return submitReply();
    }

    protected final void onPostExecute(Object result) {
        ActionBean actionBean = (ActionBean) result;
        super.onPostExecute(actionBean);
        // The dialog is removed before any branch, so it closes whatever the outcome.
        QrProgressDialog.removeProgressDialog(activity);
        if (actionBean == null) {
            Toast.makeText(activity, (int) R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        } else if (actionBean.getError() == 0) {
            Toast.makeText(activity, actionBean.getMessage(), Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            activity.setResult(3, intent);
            activity.finish();
        } else {
            Toast.makeText(activity, (int) R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
    }

    protected final void onPreExecute() {
        QrProgressDialog.showProgressDialog(activity, "发送中，请稍后");
        super.onPreExecute();
    }
}
