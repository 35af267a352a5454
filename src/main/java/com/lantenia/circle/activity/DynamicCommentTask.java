/*
 * Sends the comment typed in DynamicDeatilActivity to the remote setDynamicDiscuss call and, on
 * success, reloads the comment list. The background step reads the activity's edit text, dynamicId
 * and replyToId, creates its own RPC client with a 10-second timeout, and returns the parsed
 * ActionBean, or null on any failure. onPostExecute re-enables the comment button and reports the
 * outcome in a toast.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.ActivityUtils;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import hprose.client.HproseHttpClient;

final class DynamicCommentTask extends AsyncTask {
    private DynamicDeatilActivity activity;

     DynamicCommentTask(DynamicDeatilActivity activity) {
        this.activity = activity;
    }

    DynamicCommentTask(DynamicDeatilActivity activity, byte dummy) {
        this(activity);
    }

    /**
     * 提交评论
     */
    private ActionBean requestComment() {
        ActionBean result = null;
        HproseHttpClient rpcClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
        rpcClient.setTimeout(10000);
        try {
            String token = CircleUtils.getPreference(activity, "token", "");
            // The text is trimmed and then passed through ActivityUtils.filterText before it is
            // sent.
            String content = ActivityUtils.filterText(activity.commentEditText.getText().toString().trim());
            String results = (String) rpcClient.invoke("setDynamicDiscuss", new Object[]{token, activity.dynamicId,
                    content, activity.replyToId});

            // Network, timeout and parse failures are all caught below and give null, which is
            // reported as no network.
            result = new Gson().fromJson(results, ActionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return requestComment();
    }

    @Override
    protected void onPostExecute(Object o) {
        ActionBean result = (ActionBean) o;
        super.onPostExecute(result);
        // The button is re-enabled for every outcome, including null, so the user can try again.
        activity.commentButton.setEnabled(true);
        if (result != null) {
            if (result.getError() == 0) {
                Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                activity.commentEditText.setText("");
                // A new CommentListTask replaces replyTask and is run with argument 0 to refresh
                // the comments shown.
                activity.replyTask = new CommentListTask(activity);
                activity.replyTask.execute(new Integer[]{0});
            } else {
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
