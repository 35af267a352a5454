/*
 * Finishes one chat upload, identified by taskId. Both outcomes delete the temporary
 * Circle_temp_<taskId>.jpg. They then take the first ChatMsgModel row with that taskId, ordered by
 * msgId, set its upload status and save it. Last, they broadcast ACTION_CHAT_SPEAK so
 * ChatMessageReceiver reloads the list. Status 0 marks a sent message and 2 a failed one.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleChatBean;
import com.lantenia.circle.config.StoragePaths;
import com.lantenia.circle.model.ChatMsgModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

final class ChatUploadCallback extends RequestCallBack<String> {
	private ChatActivity activity;
	private final String taskId;

	ChatUploadCallback(ChatActivity chatActivity, String s) {
		super();
		activity = chatActivity;
		taskId = s;
	}

	@Override
	public final void onFailure(HttpException httpexception, String s) {
		File tempfile = new File(StoragePaths.imagesDir
				+ "Circle_temp_" + taskId + ".jpg");
		if (tempfile.exists())
			tempfile.delete();
		ChatMsgModel resendMsg = null;
		try {
			resendMsg = activity.dbUtils
					.findFirst(Selector.from(ChatMsgModel.class)
							.where("taskId", "=", taskId)
							.orderBy("msgId", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// If no row matched, the setter throws on null and the catch skips the save, but the
		// broadcast below is still sent.
		try {
			resendMsg.setUploadStaus(2);
			activity.dbUtils.saveOrUpdate(resendMsg);
		} catch (Exception e) {
			e.printStackTrace();
		}


		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
		activity.sendBroadcast(intent);
	}

	@Override
	public final void onSuccess(ResponseInfo<String> respinfo) {

		File tempfile = new File(StoragePaths.imagesDir
				+ "Circle_temp_" + taskId + ".jpg");
		if (tempfile.exists())
			tempfile.delete();
		ChatMsgModel resendMessage = null;
		try {
			resendMessage = activity.dbUtils
					.findFirst(Selector.from(ChatMsgModel.class)
							.where("taskId", "=", taskId)
							.orderBy("msgId", false));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		// A null bean means the response body was missing, empty or not valid JSON. It is treated
		// as a network error and the message is marked failed.
		CircleChatBean sendMessageBean = null;
		try {
			sendMessageBean = new Gson().fromJson(
					respinfo.result, CircleChatBean.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
		try {

			// Error 0 is success: the server's createTime replaces the local times and the status
			// becomes 0. A createTime that fails to parse leaves both times unchanged but still
			// marks the row sent.
			if (sendMessageBean != null)
				if (sendMessageBean.getError() == 0) {
					try {
						resendMessage.setUpdateTime((new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
								.parse(sendMessageBean.getResult()
										.getCreateTime()).getTime());
						resendMessage.setCreateTime(sendMessageBean.getResult()
								.getCreateTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
					resendMessage.setUploadStaus(0);

				} else {
					// A nonzero error marks the message failed and shows the server's own message
					// text.
					resendMessage.setUploadStaus(2);
					Toast.makeText(activity, sendMessageBean.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			else {
				resendMessage.setUploadStaus(2);
				Toast.makeText(activity, R.string.error_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
			// Every branch above reaches this save; a null row makes it throw into the catch.
			activity.dbUtils.saveOrUpdate(resendMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent whatever the outcome, so the chat screen reloads either way.
		Intent intent = new Intent();
		intent.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
		activity.sendBroadcast(intent);
	}
}
