/*
 * Sends one text message to the group chat server and reconciles the local copy. onPreExecute
 * creates the local message from the activity's content. The background step invokes
 * setChatGroupMsg_text with the token, circle id, that message's taskId and the same content.
 * onPostExecute finds the local row by taskId and marks it sent (0) or failed (2). On success it
 * also updates the circle's summary row; in every case it saves the row and broadcasts the speak
 * action so the chat list reloads. activity.content is read on both threads, so it must stay
 * unchanged until the background call has run.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleGroupChatBean;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import hprose.client.HproseHttpClient;

final class SendTextMsgTask extends AsyncTask<String, Void, CircleGroupChatBean> {

	private ChatGroupActivity activity;
	/**
	 * Created in onPreExecute before the request; its taskId is what links the server reply back
	 * to the local row.
	 */
	private ChatGroupMsgModel sentMsg;
	
	SendTextMsgTask(ChatGroupActivity activity) {
		this.activity = activity;
	}

	SendTextMsgTask(ChatGroupActivity activity, byte unused) {
		this(activity);
	}
	
	private CircleGroupChatBean sendTextMsg() {
		
		// A new client is built for each call, with a 10 second timeout. Any failure, including a
		// reply that is not a string, leaves the result null.
		HproseHttpClient client = new HproseHttpClient("https://app.service-host.example/index.php/Service/ServiceInterface11");
		client.setTimeout(10000);
		CircleGroupChatBean bean = null;
		try {
			String token = SharedPreferencesUtil.getString(activity, "token", "");
			Object[] args = { token, activity.circleId, sentMsg.getTaskId(), activity.content};
			String result = (String) client.invoke("setChatGroupMsg_text", args);
			Gson gson = new Gson();
			bean = gson.fromJson(result, CircleGroupChatBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}
	
	@Override
	protected CircleGroupChatBean doInBackground(String... params) {
		
		return sendTextMsg();
	}
	
	@Override
	protected void onPostExecute(CircleGroupChatBean result) {

		ChatGroupMsgModel msg = null;
		try {
			// orderBy msgId with false sorts ascending, so if several rows share the taskId the
			// one with the lowest msgId is updated.
			msg = activity.dbUtils.findFirst(Selector.from(ChatGroupMsgModel.class).where("taskId", "=", sentMsg.getTaskId()).orderBy("msgId",false));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		if (result != null) {
			if (result.getError() == 0) {
				activity.commentEditText.setText("");
				// Status is set to sent before parsing. If parsing below throws, the row is still
				// saved as sent, but the summary row is not updated.
				msg.setUploadStaus(0);
				try {
					Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(result.getResult().getCreateTime());
					msg.setCreateTime(result.getResult().getCreateTime());
					msg.setUpdateTime(date.getTime());
					// A type 5 reply replaces the local text with the server's title, content,
					// parameter and image path.
					if (result.getResult().getMsgType() == 5) {
						msg.setMsgType(5);
						msg.setMsgContent(result.getResult().getMsgContent());
						msg.setMsgTitle(result.getResult().getMsgTitle());
						msg.setMsgParam(result.getResult().getMsgParam());
						msg.setMsgImagePath(result.getResult().getMsgImagePath());
					}
					msg.setUploadStaus(0);
					
					ChatPolymerModel m = activity.dbUtils.findFirst(Selector.from(ChatPolymerModel.class).where("circleId","=",activity.circleId).and("polymerType","=","2")
							.and("recordUserId", "=", activity.userId));
					if (m == null) {
						m = new ChatPolymerModel();
					}
					
					m.setPolymerType(2);
					m.setRecordUserId(activity.userId);
					m.setMsgId(result.getResult().getMsgId());
					if (result.getResult().getMsgType() == 1) {
						m.setLastContent(result.getResult().getMsgContent());
					} else if(result.getResult().getMsgType() == 5) {
						// For type 5 the summary prefers the title, then the content, then a fixed
						// link label. This applies only when the parameter key is URL_INNER or
						// URL_OUTER; other keys leave the previous last content.
						MsgParamBean paramBean = new Gson().fromJson(result.getResult().getMsgParam(), MsgParamBean.class);
						if (paramBean != null && paramBean.getParamKey().equals("URL_INNER")) {
							if (!TextUtils.isEmpty(result.getResult().getMsgTitle())) {
								m.setLastContent(result.getResult().getMsgTitle());
							} else if (!TextUtils.isEmpty(result.getResult().getMsgContent())) {
								m.setLastContent(result.getResult().getMsgContent());
							} else {
								m.setLastContent("【链接分享】");
							}
						} else if (paramBean != null && paramBean.getParamKey().equals("URL_OUTER")) {
							if (!TextUtils.isEmpty(result.getResult().getMsgTitle())) {
								m.setLastContent(result.getResult().getMsgTitle());
							} else if (!TextUtils.isEmpty(result.getResult().getMsgContent())) {
								m.setLastContent(result.getResult().getMsgContent());
							} else {
								m.setLastContent("【链接分享】");
							}
						}
					}
					m.setLastTime(result.getResult().getCreateTime());
					try {
						m.setUpdateTime(date.getTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						activity.dbUtils.saveOrUpdate(m);
					} catch (DbException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}				
			} else {
				// A server error leaves the row failed (2) and toasts the server's message; a null
				// result below means no reply or unparseable JSON.
				msg.setUploadStaus(2);
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
			
		} else {
			msg.setUploadStaus(2);
			Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
		}
		
		try {
			activity.dbUtils.saveOrUpdate(msg);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// Sent in every outcome, so a failed row also shows up with its failed status.
		Intent sendIntent = new Intent() ;
		sendIntent.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK") ;
		activity.sendBroadcast(sendIntent);
	}
	
	@Override
	protected void onPreExecute() {
		
		sentMsg = activity.createMessage(1, activity.content);
		super.onPreExecute();
	}
	
}
