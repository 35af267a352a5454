/*
 * Asks the remote service to revoke one chat-group message and shows the result as a toast. The
 * message identifier is the first argument given to execute. onPreExecute builds the Hprose client
 * on the UI thread, and doInBackground then uses that shared field, so the request depends on that
 * order.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;

import hprose.client.HproseHttpClient;

final class ChatGroupRevokeTask extends AsyncTask<String, Integer, ActionBean> {

    private ChatGroupRecordActivity activity;
    /**
     * Stays null until onPreExecute runs; revokeMessage is the only code that reads it.
     */
    private HproseHttpClient client;

    ChatGroupRevokeTask(final ChatGroupRecordActivity activity) {
        this.activity = activity;
    }

    // 聊天群消息撤销操作
    private ActionBean revokeMessage(final String... params) {
        ActionBean result = null;
        try {
            final String token = CircleUtils.getPreference(activity, "token", "");
            // Sends the stored token together with params[0], the identifier of the message to
            // revoke.
            final String json = (String) client.invoke("setChatGroupMsgRevoke", new Object[] { token,
                    params[0] });
            final Gson gson = new Gson();
            result = gson.fromJson(json, ActionBean.class);
        } catch (final Exception e) {
            // Any failure in the network call, the cast or the JSON parsing leaves result null,
            // and onPostExecute reports null as a no-network toast.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final ActionBean doInBackground(final String... params) {
        return revokeMessage(params);
    }

    @Override
    protected final void onPostExecute(final ActionBean result) {
        if (result != null) {
            Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        client = new HproseHttpClient("https://app.circles.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
    }

}
