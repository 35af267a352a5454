/*
 * Handles the HTTP upload result for one chat-group message, identified by the task id given at
 * construction. Each callback looks up the newest stored row for that task id and marks it status
 * 0 on a server success or 2 on any failure. It then saves the row and broadcasts the chat-room
 * speak action. On success, the JSON body is parsed into a CircleGroupChatBean, and its createTime
 * is copied to the row both as text and as epoch milliseconds.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleGroupChatBean;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class ChatGroupUploadCallback extends RequestCallBack<String> {

    /**
     * The only link between this callback and its database row; both callbacks query the row again
     * by this value.
     */
    private final String taskId;
    private ChatGroupRecordActivity activity;

    ChatGroupUploadCallback(final ChatGroupRecordActivity activity, final String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public final void onFailure(final HttpException error, final String msg) {
        ChatGroupMsgModel message = null;
        try {
            // Newest row for the task, ordered by msgId descending.
            message = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class)
                    .where("taskId", "=", taskId).orderBy("msgId", false));
        } catch (final DbException e) {
            e.printStackTrace();
        }

        // The failure path shows no toast; it only sets status 2, saves and broadcasts. A save
        // error skips the broadcast.
        try {
            message.setUploadStaus(2);
            activity.dbUtils.saveOrUpdate(message);
            final Intent intent = new Intent();
            intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
            activity.sendBroadcast(intent);
        } catch (final DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(final ResponseInfo<String> info) {
        ChatGroupMsgModel message = null;
        try {
            message = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class)
                    .where("taskId", "=", taskId).orderBy("msgId", false));
        } catch (final DbException e1) {
            e1.printStackTrace();
        }
        final Gson gson = new Gson();
        CircleGroupChatBean result = null;
        try {
            // A malformed body leaves result null, and the branch below then treats it the same as
            // a network error.
            result = gson.fromJson(info.result, CircleGroupChatBean.class);
        } catch (final JsonParseException e) {
            e.printStackTrace();
        }
        try {
            if (result != null) {
                if (result.getError() == 0) {
                    try {
                        // Status 0 is set after this block, so the message still counts as sent
                        // when the createTime cannot be parsed; in that case only the time fields
                        // stay unchanged.
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault());
                        final Date sendDate = sdf.parse(result.getResult().getCreateTime());
                        message.setUpdateTime(sendDate.getTime());
                        message.setCreateTime(result.getResult().getCreateTime());
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    message.setUploadStaus(0);
                } else {
                    message.setUploadStaus(2);
                    Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                message.setUploadStaus(2);
                Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
            }
            // The save and the broadcast share the outer try, so an exception while saving also
            // suppresses the broadcast.
            activity.dbUtils.saveOrUpdate(message);
            final Intent intent = new Intent();
            intent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
            activity.sendBroadcast(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
