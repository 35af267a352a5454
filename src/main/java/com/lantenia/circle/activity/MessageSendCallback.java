/*
 * Handles the HTTP result of sending one chat message, named by the local taskId given at
 * construction. On a transport failure, an error reply or an unparseable body, it marks the stored
 * row as upload status 2 (failed). On a reply with error 0 it copies the server's creation time
 * into the row and sets status 0. Both callbacks end by broadcasting the chat-speak action.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleChatBean;
import com.lantenia.circle.model.ChatMsgModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class MessageSendCallback extends RequestCallBack<String> {

	private ChatActivity activity;
	/**
	 * This is the local id of the message being sent; both callbacks use it to find the stored
	 * row.
	 */
	private final String taskId;
	
	MessageSendCallback(ChatActivity activity, String taskId) {
		this.activity = activity;
		this.taskId = taskId;
	}
	
	/* (non-Javadoc)
	 * @see com.lidroid.xutils.http.callback.RequestCallBack#onFailure(com.lidroid.xutils.exception.HttpException, java.lang.String)
	 */
	@Override
	public final void onFailure(HttpException arg0, String arg1) {
		ChatMsgModel msgModel = null;
		try {
			// If several rows share the taskId, the msgId ordering decides which one is updated.
			msgModel = activity.dbUtils.findFirst(Selector.from(ChatMsgModel.class).where("taskId", "=", taskId).orderBy("msgId", false));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		try {
            // If the row was not found, msgModel is null and nothing is saved.
            if (msgModel != null) {
                msgModel.setUploadStaus(2);//上传失败
                activity.dbUtils.saveOrUpdate(msgModel);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
		// The broadcast is sent even when the lookup failed and nothing was saved.
		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
		activity.sendBroadcast(intent);
	}

	/* (non-Javadoc)
	 * @see com.lidroid.xutils.http.callback.RequestCallBack#onSuccess(com.lidroid.xutils.http.ResponseInfo)
	 */
	@Override
	public final void onSuccess(ResponseInfo<String> arg0) {
		ChatMsgModel msgModel = null;
		try {
			msgModel = activity.dbUtils.findFirst(Selector.from(ChatMsgModel.class).where("taskId", "=", taskId).orderBy("msgId", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		//保存发送结果
		CircleChatBean circleChatBean = null;
		try {
			// A malformed body leaves circleChatBean null, and the code below handles that the
			// same way as a network error.
			circleChatBean = new Gson().fromJson(arg0.result, CircleChatBean.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		// With no stored row there is nothing to update, but the broadcast below still goes out.
		if (msgModel != null) {
			try {
                if (circleChatBean != null) {
                    if (circleChatBean.getError() == 0) {

                        try {
                            // The time is parsed in the device's default time zone. updateTime
                            // stores it as epoch milliseconds, and createTime keeps the server's
                            // string.
                            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            long time = fmt.parse(circleChatBean.getResult().getCreateTime()).getTime();
                            msgModel.setUpdateTime(time);
                            msgModel.setCreateTime(circleChatBean.getResult()
                                    .getCreateTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        msgModel.setUploadStaus(0);//上传成功
                    }
                    else {
                    	msgModel.setUploadStaus(2);//上传失败
                    	Toast.makeText(activity, circleChatBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                	msgModel.setUploadStaus(2);//上传失败
                	Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
                }
                // One save covers all three branches and stores the status chosen above.
                activity.dbUtils.saveOrUpdate(msgModel);

            } catch (DbException e) {
                e.printStackTrace();
            }
		}
		
		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
		activity.sendBroadcast(intent);
	}
	
}
