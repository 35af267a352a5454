/*
 * Sends one text chat message for ChatActivity and matches the local copy to the server's answer.
 * onPreExecute stores the pending text as a local message on the main thread, doInBackground makes
 * a remote Hprose call and parses its JSON reply into a CircleChatBean, and onPostExecute writes
 * the outcome back to the database. On success, the message row gets the server time and upload
 * status 0, and the conversation summary row for this contact is created or updated. On failure,
 * the row gets status 2 and a toast is shown. A broadcast then tells listeners to refresh the
 * chat.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleChatBean;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.CommonUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import hprose.client.HproseHttpClient;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class SendChatMsgTask extends AsyncTask<Object, String, Object>
{
	private ChatMsgModel msgModel;
	private ChatActivity chatActivity;

	private SendChatMsgTask(ChatActivity activity)
	{
		chatActivity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor gives the package access to the private
	 * one-argument form.
	 */
	SendChatMsgTask(ChatActivity activity, byte unused)
	{
		this(activity);
	}

	/**
	 * Returns null when the call or the parsing throws, and onPostExecute treats null as a network
	 * failure.
	 */
	private CircleChatBean sendChatMsg()
	{
		// 对接远程微服务
		CircleChatBean cb = null;
		HproseHttpClient client = new HproseHttpClient(
				"https://app.circle.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000); // 设置超时
		try
		{
			// The arguments are, in order: the stored token, the target user, the taskId of the
			// local message created in onPreExecute, and the pending text.
			Object args[] = { CommonUtils.getPrefString(chatActivity, "token", ""),
					chatActivity.targetUserId, msgModel.getTaskId(),
					chatActivity.pendingText };
			String result=(String) client.invoke("setChatMsg_text", args);

			cb = new Gson().fromJson(result, CircleChatBean.class);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return cb;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return sendChatMsg();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		CircleChatBean ccb = (CircleChatBean) result;

		ChatMsgModel tempModel = null;
		try
		{
			// The local row is looked up again by taskId, ordered by msgId, because the database
			// copy is the one that gets updated and saved at the end.
			tempModel = (ChatMsgModel) chatActivity.dbUtils.findFirst(Selector
					.from(ChatMsgModel.class)
					.where("taskId", "=", msgModel.getTaskId())
					.orderBy("msgId", false));
			if (ccb != null)
			{
				if (ccb.getError() == 0)
				{
					// 清除编辑框
					chatActivity.inputEdit.setText("");
					
					// 更新已发送的记录
					try
					{
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						// The server time is parsed as yyyy-MM-dd HH:mm:ss in the default locale.
						// If parsing fails, neither updateTime nor createTime is set, because
						// createTime is assigned after the parse.
						long time = format.parse(ccb.getResult()
								.getCreateTime()).getTime();
						
						tempModel.setUpdateTime(time);
						tempModel.setCreateTime(ccb.getResult().getCreateTime());
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					
					// Type 5 messages carry link data from the server, so the title, param, image,
					// target photo, mark name and content are copied onto the local row.
					if (ccb.getResult().getMsgType() == 5)
					{
						tempModel.setMsgType(5);
						tempModel.setMsgTitle(ccb.getResult().getMsgTitle());
						tempModel.setMsgParam(ccb.getResult().getMsgParam());
						tempModel.setMsgImagePath(ccb.getResult()
								.getMsgImagePath());
						tempModel.setTargetPhoto(ccb.getResult()
								.getTargetPhoto());
						tempModel.setTargetMarkName(ccb.getResult()
								.getTargetMarkName());
						tempModel.setMsgContent(ccb.getResult().getMsgContent());
					}
					// Status 0 marks the row as sent; status 2 is used for the failures below.
					tempModel.setUploadStaus(0);

					// 如果polymer不存在则增加polymer
					
					ChatPolymerModel model = null;
					// The conversation summary is keyed by target user, polymer type 1 and the
					// current user; when none exists, a new model is created, and saveOrUpdate
					// later stores it either way.
					model = (ChatPolymerModel) chatActivity.dbUtils.findFirst(Selector
							.from(ChatPolymerModel.class)
							.where("userId", "=", chatActivity.targetUserId)
							.and("polymerType", "=", "1")
							.and("recordUserId", "=", chatActivity.userId));

					if (model == null)
						model = new ChatPolymerModel();

					model.setPolymerType(1);
					model.setRecordUserId(chatActivity.userId);
					// 设置MsgId
					model.setMsgId(ccb.getResult().getMsgId());

					// The mark name takes precedence over the nickname whenever it is non-empty.
					if (TextUtils.isEmpty(ccb.getResult().getTargetMarkName()))
						model.setLastName(ccb.getResult().getTargetNickName());
					else
						model.setLastName(ccb.getResult().getTargetMarkName());
					model.setLastPhoto(ccb.getResult().getTargetPhoto());

					// Preview text: type 1 uses the content; type 5 with param key URL_INNER or
					// URL_OUTER uses the title, otherwise the content, otherwise a fixed
					// link-share label. Any other type or key leaves lastContent unchanged.
					if (ccb.getResult().getMsgType() == 1)
						model.setLastContent(ccb.getResult().getMsgContent());
					else if (ccb.getResult().getMsgType() == 5)
					{
						MsgParamBean param = new Gson().fromJson(ccb
								.getResult().getMsgParam(), MsgParamBean.class);
						if (param != null
								&& param.getParamKey().equals("URL_INNER"))
						{
							if (!TextUtils.isEmpty(ccb.getResult()
									.getMsgTitle()))
								model.setLastContent(ccb.getResult()
										.getMsgTitle());
							else if (!TextUtils.isEmpty(ccb.getResult()
									.getMsgContent()))
								model.setLastContent(ccb.getResult()
										.getMsgContent());
							else
								model.setLastContent("【链接分享】");
						} else if (param != null
								&& param.getParamKey().equals("URL_OUTER"))
						{
							if (!TextUtils.isEmpty(ccb.getResult()
									.getMsgTitle()))
								model.setLastContent(ccb.getResult()
										.getMsgTitle());
							else if (!TextUtils.isEmpty(ccb.getResult()
									.getMsgContent()))
								model.setLastContent(ccb.getResult()
										.getMsgContent());
							else
								model.setLastContent("【链接分享】");
						}
					}
					// lastTime keeps the server's string, while updateTime holds its parsed value
					// in milliseconds.
					model.setLastTime(ccb.getResult().getCreateTime());
					try
					{
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						long time = format.parse(ccb.getResult()
								.getCreateTime()).getTime();
						model.setUpdateTime(time);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					// 更新最后一条消息的记录
					try
					{
						chatActivity.dbUtils.saveOrUpdate(model);
					} catch (DbException e)
					{
						e.printStackTrace();
					}
				} else
				{
					// A reply with a non-zero error shows the server's own message.
					tempModel.setUploadStaus(2);// 发送失败
					Toast.makeText(chatActivity, ccb.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} else
			{
				tempModel.setUploadStaus(2);// 发送失败
				Toast.makeText(chatActivity, R.string.error_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
			// 模型变化后重新插入
			try
			{
				// The local row is saved in every outcome so that its status change is stored.
				chatActivity.dbUtils.saveOrUpdate(tempModel);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// 发出刷新界面广播
			Intent intent = new Intent();
			// The broadcast is sent after saving, so a refreshed view reads the updated rows; an
			// exception earlier in this method skips it.
			intent.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
			chatActivity.sendBroadcast(intent);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	@Override
	protected final void onPreExecute()
	{
		// Runs on the main thread before doInBackground, so msgModel and its taskId exist before
		// the remote call uses them.
		msgModel = chatActivity.addLocalMessage(1, chatActivity.pendingText);
		
		super.onPreExecute();
	}
}
