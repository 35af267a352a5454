package com.lantenia.circle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lantenia.circle.bean.PayLoadBean;
import com.lantenia.circle.push.MsgPushTask;
import com.lantenia.circle.push.PushType;
import com.lantenia.circle.util.CircleUtils;

/**
 * Receives the push messages (action com.igexin.sdk.action.PUSH, extra "payload" = the JSON of a
 * PayLoadBean) and hands each to MsgPushTask. A push of no chat or friend-request type is a
 * system notice: it counts as unread until the notice screens are opened.
 */
public class PushReceiver extends BroadcastReceiver {
	public static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";

	public static int unreadCount;

	@Override
	public void onReceive(Context context, Intent intent) {
		String json = intent.getStringExtra("payload");
		if (!ACTION_PUSH.equals(intent.getAction()) || json == null) {
			return;
		}
		PayLoadBean payload;
		try {
			payload = new Gson().fromJson(json, PayLoadBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (payload == null) {
			return;
		}
		if (PushType.fromKey(payload.getKey()) == PushType.UNKNOWN) {
			unreadCount++;
			CircleUtils.saveConfigInt(context, "msgCount", CircleUtils.getConfigInt(context, "msgCount", 0) + 1);
			context.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH"));
		} else {
			new MsgPushTask(context, payload).execute();
		}
	}
}
