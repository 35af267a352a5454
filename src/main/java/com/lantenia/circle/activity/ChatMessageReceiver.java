/*
 * Keeps an open ChatActivity in step with the chat database. On the chat-speak broadcast, it
 * reloads every stored message between the current user and the target, refreshes the list and
 * marks the chat read. When the activity's flag is set, it also rewrites the conversation summary
 * row and broadcasts ACTION_CHAT_ALL. The emote-finish broadcast only redraws the list. Every
 * failure is printed and swallowed.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ChatMessageReceiver extends BroadcastReceiver {

	private ChatActivity activity;

	/**
	 * Private; instances are made through the package-visible constructor, whose byte argument is
	 * ignored.
	 */
	private ChatMessageReceiver(ChatActivity chatActivity) {
		activity = chatActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			if ("com.lantenia.service.ACTION_CHAT_SPEAK"
					.equals(intent.getAction())) {
				// This fetches rows recorded by this user in either direction with the target,
				// ordered by updateTime with the descending flag false. The list is then scrolled
				// to its last row.
				List<ChatMsgModel> newMessages = activity.dbUtils.findAll(Selector
						.from(ChatMsgModel.class)
						.where("targetUserId", "=",
								activity.targetUserId)
						.and("recordUserId", "=",
								activity.userId)
						.or("userId", "=", activity.targetUserId)
						.and("recordUserId", "=",
								activity.userId)
						.orderBy("updateTime", false));
				if (newMessages != null) {
					activity.messages.clear();
					activity.messages.addAll(newMessages);
					activity.adapter.notifyDataSetChanged();
					activity.listView.setSelection(activity.messages.size() - 1);
				}
				activity.markChatRead();
				if (activity.flag) {

					// The flag is cleared first, so only one broadcast per setting writes the
					// summary.
					activity.flag = false;
					ChatPolymerModel polymerRecord = null;
					try {
						polymerRecord = activity.dbUtils
								.findFirst(Selector
										.from(ChatPolymerModel.class)
										.where("userId",
												"=",
												activity.targetUserId)
										.and("polymerType", "=", "1")
										.and("recordUserId",
												"=",
												activity.userId));
					} catch (DbException e5) {
						e5.printStackTrace();
					}
					// If no summary exists yet for this user and target, a new row is made, which
					// saveOrUpdate below inserts.
					if (polymerRecord == null)
						polymerRecord = new ChatPolymerModel();
					polymerRecord.setPolymerType(1);
					polymerRecord.setRecordUserId(activity.userId);
					polymerRecord.setUserId(activity.targetUserId);
					polymerRecord.setNickName(activity.targetNickName);
					polymerRecord.setUserPhoto(activity.targetPhoto);
					polymerRecord.setLastName(activity.targetNickName);
					polymerRecord.setLastPhoto(activity.targetPhoto);
					ChatMsgModel lastMessage = null;
					try {
						// get throws for an empty or null list; the catch leaves lastMessage null,
						// so the last content becomes empty.
						lastMessage = newMessages.get(newMessages.size() - 1);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (lastMessage != null) {
						// Type 1 stores the text and types 2 and 3 store a bracketed label. Any
						// other type keeps the last content the row already had.
						if (lastMessage.getMsgType() == 1)
							polymerRecord.setLastContent(lastMessage
									.getMsgContent());
						else if (lastMessage.getMsgType() == 2)
							polymerRecord.setLastContent("[" + "图片" + "]");
						else if (lastMessage.getMsgType() == 3)
							polymerRecord.setLastContent("[" + "语音" + "]");
					} else
						polymerRecord.setLastContent("");
					Date d = new Date(System.currentTimeMillis());
					String updateTime = (new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
							.format(d);
					polymerRecord.setLastTime(updateTime);
					// Formatting to seconds and parsing back drops the milliseconds: a send at
					// 12:00:05.730 is stored as the epoch value of 12:00:05.000.
					try {
						polymerRecord.setUpdateTime((new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
								.parse(updateTime).getTime());
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						activity.dbUtils.saveOrUpdate(polymerRecord);
					} catch (DbException e4) {
						e4.printStackTrace();
					}

					Intent intents = new Intent();
					intents.setAction("com.lantenia.service.ACTION_CHAT_ALL");
					activity.sendBroadcast(intents);

				}
			} else if ("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH"
					.equals(intent.getAction())) {
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ChatMessageReceiver(ChatActivity chatActivity, byte b) {
		this(chatActivity);
	}
}
