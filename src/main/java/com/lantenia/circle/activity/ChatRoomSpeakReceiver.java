/*
 * Reacts to broadcasts aimed at an open group chat screen. On a speak action it reloads the
 * circle's messages for the current user from the local database, refreshes the list and scrolls
 * to the newest. While the activity's loading flag is set, it also rewrites the circle's
 * conversation summary row and broadcasts the chat-all action. A quit action finishes the screen,
 * and an emote-loaded action only redraws the list. Every broadcast ends with markRead, including
 * one whose handling throws.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.util.SharedPreferencesUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ChatRoomSpeakReceiver extends BroadcastReceiver {

	private ChatGroupActivity activity;

	 ChatRoomSpeakReceiver(ChatGroupActivity activity) {
		this.activity = activity;
	}

	ChatRoomSpeakReceiver(ChatGroupActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			if ("com.lantenia.service.ACTION_CHATROOM_SPEAK".equals(intent
					.getAction())) {
				
				// orderBy with false sorts ascending by updateTime, so the last element is the
				// newest message and the one the list scrolls to.
				List<ChatGroupMsgModel> msgList = activity.dbUtils
						.findAll(Selector
								.from(ChatGroupMsgModel.class)
								.where("circleId", "=", activity.circleId)
								.and("recordUserId", "=", activity.userId)
								.orderBy("updateTime", false));
				if (msgList != null) {
					
					activity.messages.clear();
					activity.messages.addAll(msgList);
					activity.adapter.notifyDataSetChanged();
					activity.listView.setSelection(activity.messages.size() - 1);
				}
				
				// Clearing the flag first means only the first speak broadcast after loading was
				// set writes the summary; later ones only reload the list.
				if (activity.loading) {
					activity.loading = false;
					
					ChatPolymerModel m = null;
					try{
						// Summary rows are keyed by circleId, polymerType 2 and recordUserId; a
						// failed or empty lookup falls through to a fresh row.
						m = activity.dbUtils.findFirst(Selector.from(ChatPolymerModel.class).where("circleId", "=", activity.circleId).and("polymerType","=","2")
								.and("recordUserId", "=", activity.userId));
					} catch(DbException e){
						e.printStackTrace();
					}
					if (m == null) {
						m = new ChatPolymerModel();
					}
					m.setPolymerType(2);
					m.setCircleId(activity.circleId);
					m.setCircleName(activity.circleName);
					m.setCirclePhoto(activity.circleUrl);
					m.setLastName(SharedPreferencesUtil.getString(activity, "nickName", ""));
					m.setLastPhoto(activity.circleUrl);
					m.setRecordUserId(activity.userId);
					m.setUserId(activity.userId);
					ChatGroupMsgModel laseMsgModel = null;
					try {
						// A null or empty list makes this throw (index -1 when empty); the
						// exception is caught and leaves the last content blank.
						laseMsgModel = msgList.get(msgList.size() - 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (laseMsgModel != null) {
						// Types 1, 2 and 3 store the text, an image label or a voice label; any
						// other type keeps whatever last content the row already had.
						if (laseMsgModel.getMsgType() == 1) {
							m.setLastContent(laseMsgModel.getMsgContent());
						} else if (laseMsgModel.getMsgType() == 2) {
							m.setLastContent("[图片]");
						} else if (laseMsgModel.getMsgType() == 3) {
							m.setLastContent("[语音]");
						}
					} else {
						m.setLastContent("");
					}
					// Formatting to seconds and parsing back truncates updateTime to whole
					// seconds, e.g. a clock of 5000123 ms is stored as 5000000.
					Date date = new Date(System.currentTimeMillis());
					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
					String time = formatter.format(date);
					m.setLastTime(time);
					m.setLastPhoto(activity.circleUrl);
					try {
						m.setUpdateTime(new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault())
								.parse(time).getTime());
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						activity.dbUtils.saveOrUpdate(m);
					} catch (DbException e) {
						e.printStackTrace();
					}

					// Sent after the save attempt, whether or not the save succeeded.
					Intent sendIntent = new Intent();
					sendIntent.setAction("com.lantenia.service.ACTION_CHAT_ALL");
					activity.sendBroadcast(sendIntent);
				}
			} else if("com.lantenia.circle.ACTION_QUIT_CIRCLE".equals(intent.getAction())) {
				activity.finish();
			} else if ("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH".equals(intent
					.getAction())) {
				
				activity.adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Placed after the try block, so messages are marked read even when no action matched or
		// handling threw.
		activity.markRead();
	}

}
