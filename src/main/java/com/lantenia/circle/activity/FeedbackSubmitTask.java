/*
 * Sends user feedback to the remote service in the background and reports the outcome on the
 * feedback screen. onPreExecute runs on the UI thread: it builds the Hprose client, stores the
 * trimmed text and shows a progress dialog. doInBackground then sends a JSON-serialized
 * FeedBackModel. onPostExecute shows a toast and removes the dialog.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.model.FeedBackModel;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class FeedbackSubmitTask extends AsyncTask<Object, Void, Object> {
    private SystemFeedbackActivity activity;
    private String content;
    private HproseHttpClient client;

    private FeedbackSubmitTask(SystemFeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Only delegates to the private constructor; the byte argument is not used.
     */
    FeedbackSubmitTask(SystemFeedbackActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * Any exception from preferences, serialization, the remote call or parsing is printed and
     * leaves the result null, which onPostExecute reports as a network error.
     */
    private ActionBean submitFeedback() {
        ActionBean result = null;
        try {
            String token = CircleUtils.getPreference(activity.context, "token", "");
            FeedBackModel feedBackModel = new FeedBackModel();
            feedBackModel.setToken(token);
            feedBackModel.setPackageName(activity.context.getPackageName());
            feedBackModel.setDevUniqueId(CircleUtils.getDevUniqueId());
            feedBackModel.setContent(content);
            String json = new Gson().toJson(feedBackModel);
            // The whole model is sent as a single JSON string argument, and the reply string is
            // parsed as an ActionBean.
            String actionData = (String) client.invoke("setFeedback", new Object[]{json});
            result = new Gson().fromJson(actionData, ActionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected final Object doInBackground(Object... params) {
        return submitFeedback();
    }

    protected final void onPostExecute(Object result) {
        ActionBean actionBean = (ActionBean) result;
        if (actionBean != null) {
            // Error code 0 closes the screen; any other code shows the server's message and keeps
            // the entered text on screen.
            if (actionBean.getError() == 0) {
                Toast.makeText(activity, (CharSequence) "反馈成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                Toast.makeText(activity, actionBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, (int) R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        QrProgressDialog.removeProgressDialog(activity.context);
    }

    protected final void onPreExecute() {
        client = new HproseHttpClient("https://app.backend.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        // The text is read here on the UI thread, before doInBackground runs, so the background
        // step only uses this stored copy.
        content = activity.contentEdit.getText().toString().trim();
        QrProgressDialog.showProgressDialog(activity, "正在提交，请稍后");
    }
}
