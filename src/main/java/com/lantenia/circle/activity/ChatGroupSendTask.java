/*
 * Sends the activity's current text as a chat-group message. onPreExecute first stores a local
 * placeholder through addLocalMessage. doInBackground then posts the text over Hprose with that
 * placeholder's task id. onPostExecute records the outcome on the stored row and broadcasts the
 * chat-room speak action. The message field carries the placeholder from the first step to the
 * last, and activity.content is read both when the placeholder is made and when it is sent.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleGroupChatBean;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import hprose.client.HproseHttpClient;

final class ChatGroupSendTask extends AsyncTask<String, Integer, CircleGroupChatBean> {

    private ChatGroupRecordActivity activity;
    /**
     * Placeholder returned by addLocalMessage; its task id links the server request to the
     * database row that is updated afterwards.
     */
    private ChatGroupMsgModel message;

    ChatGroupSendTask(final ChatGroupRecordActivity activity) {
        this.activity = activity;
    }

    // 向聊天群中发送文本消息内容
    private CircleGroupChatBean sendText() {
        CircleGroupChatBean result = null;
        final HproseHttpClient client = new HproseHttpClient(
                "https://app.circles.example/index.php/Service/ServiceInterface11");
        client.setTimeout(10000);
        try {
            final String token = CircleUtils.getPreference(activity, "token", "");
            final String json = (String) client.invoke("setChatGroupMsg_text", new Object[] { token,
                    activity.circleId, message.getTaskId(), activity.content });
            final Gson gson = new Gson();
            result = gson.fromJson(json, CircleGroupChatBean.class);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected final CircleGroupChatBean doInBackground(final String... params) {
        return sendText();
    }

    @Override
    protected final void onPostExecute(final CircleGroupChatBean result) {
        ChatGroupMsgModel message = null;
        try {
            // Re-reads the newest stored row for this task id, taking the highest msgId first. The
            // local variable shadows the field, so the task id comes from this.message.
            message = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class)
                    .where("taskId", "=", this.message.getTaskId()).orderBy("msgId", false));
        } catch (final DbException e1) {
            e1.printStackTrace();
        }

        if (result != null) {
            // Upload status 0 marks the message as sent and 2 marks it as failed; the input box is
            // cleared only on success.
            if (result.getError() == 0) {
                activity.commentEditText.setText("");
                message.setUploadStaus(0);
                try {
                    // The server createTime is parsed before anything is set. If parsing throws,
                    // neither time field changes, but the status of 0 set above is kept.
                    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault());
                    final Date sendDate = sdf.parse(result.getResult().getCreateTime());
                    message.setCreateTime(result.getResult().getCreateTime());
                    message.setUpdateTime(sendDate.getTime());
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                message.setUploadStaus(2);
                Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            message.setUploadStaus(2);
            Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
        }
        try {
            activity.dbUtils.saveOrUpdate(message);
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // Sent after every outcome, so receivers of the speak action see the row's new status.
        final Intent intent = new Intent();
        intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
        activity.sendBroadcast(intent);
    }

    @Override
    protected final void onPreExecute() {
        message = activity.addLocalMessage(1, activity.content);
        super.onPreExecute();
    }

}
