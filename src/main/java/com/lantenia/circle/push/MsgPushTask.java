/*
 * Processes one incoming push payload on a background thread. The payload's JSON value is decoded
 * by push type and the message is written to the local database. The matching conversation summary
 * row (ChatPolymerModel) is then refreshed, a system notification is posted when the reader is not
 * the sender and is not viewing that chat, and intents are broadcast so other components can
 * reload. The constructor stores the context and payload, doInBackground delegates to
 * handlePayload, and handlePayload calls showNotification, which applies quiet hours and the sound
 * and vibration settings.
 */
package com.lantenia.circle.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lantenia.circle.R;
import com.lantenia.circle.activity.ActivityStack;
import com.lantenia.circle.activity.ChatActivity;
import com.lantenia.circle.activity.ChatGroupActivity;
import com.lantenia.circle.activity.ContactAddRespondActivity;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.bean.MsgParamBean;
import com.lantenia.circle.bean.PayLoadBean;
import com.lantenia.circle.bean.RealtionRespondBean;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.ChatMsgModel;
import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.model.CircleIgnoreModel;
import com.lantenia.circle.util.DbHelper;
import com.lantenia.circle.util.MsgContentUtils;
import com.lantenia.circle.util.PreferenceUtils;
import com.lantenia.circle.util.SettingUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import hprose.client.HproseHttpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Runs as a raw AsyncTask, so parameters and result are plain Objects; the result is always null
 * because handlePayload only ever returns null.
 */
public final class MsgPushTask extends AsyncTask {

	/**
	 * Database handle for the current context; each switch branch reassigns it from DbHelper
	 * before use.
	 */
	private DbUtils dbUtils;

	/**
	 * Both notification fields are rebuilt on every showNotification call, so no state carries
	 * over between notifications.
	 */
	private NotificationCompat.Builder notificationBuilder;
	private NotificationManager notificationManager;
	/**
	 * The push being handled; its key selects the PushType branch and its value holds the JSON
	 * body for that branch.
	 */
	private PayLoadBean payload;
	private Context context;
	/**
	 * Remote client created with every task; the constructor gives it a 10-second timeout.
	 */
	private HproseHttpClient serviceClient = new HproseHttpClient("https://app.example/index.php/Service/ServiceInterface11");

	/**
	 * Only stores state; no database or network work happens until the task is executed and
	 * doInBackground runs.
	 */
	public MsgPushTask(Context context, PayLoadBean payload) {
		serviceClient.setTimeout(10000);
		this.context = context;
		this.payload = payload;
		this.dbUtils = DbHelper.getDbUtils(this.context);
	}

	// 业务处理的方法
	private ActionBean handlePayload() {
		Gson gson;
		ChatMsgModel chatMsgModel = null;
		ChatMsgModel tempMsgModel = null;
		Intent intentNotify;
		String title;
		ChatPolymerModel friendPolymer = null;
		ChatGroupMsgModel chatGroupMsgModel = null;
		ChatGroupMsgModel tempGroupMsgModel = null;
		ChatPolymerModel grounPolymer = null;
			// Each case reads the logged-in user id from preferences, defaulting to 0 when no user
			// is stored; unknown keys fall to default and do nothing.
			switch (PushType.fromKey(payload.getKey())) {
			case CHAT_MSG:// 个人聊天消息
				// The current user id is compared with the sender's id throughout this case; 0
				// means no logged-in user, which suppresses notifications and unread counting.
				int CuserId_Chat = PreferenceUtils.getInt(context, "userId", 0);
				chatMsgModel = new Gson().fromJson(payload.getValue(),
						ChatMsgModel.class);
				dbUtils = DbHelper.getDbUtils(context);
				// A non-empty taskId is the key for matching a locally created row; otherwise the
				// server msgId is used, so a push repeated with the same msgId updates the
				// existing row instead of adding a second one.
				if (!TextUtils.isEmpty(chatMsgModel.getTaskId())) {
					try {
						tempMsgModel = dbUtils.findFirst(Selector.from(
								ChatMsgModel.class).where("taskId", "=",
								chatMsgModel.getTaskId()));
					} catch (DbException e1) {
						e1.printStackTrace();
					}
				} else {
					try {
						tempMsgModel = dbUtils.findFirst(Selector.from(
								ChatMsgModel.class).where("msgId", "=",
								chatMsgModel.getMsgId()));
					} catch (DbException e1) {
						e1.printStackTrace();
					}
				}
				// Existing-row path: the local copy takes the server msgId, the type and the
				// isNotify flag, and uploadStaus is reset to 0. Text, title and media fields are
				// overwritten only when the push carries a non-empty value, so an empty field in
				// the push never erases local data.
				if (tempMsgModel != null && chatMsgModel != null) {// 修改本地聊天表
					tempMsgModel.setMsgId(chatMsgModel.getMsgId());
					tempMsgModel.setRecordUserId(CuserId_Chat);
					tempMsgModel.setUploadStaus(0);
					tempMsgModel.setMsgType(chatMsgModel.getMsgType());
					// Mark name and nick name are copied together, but only when a mark name is
					// present; a push with a nick name and no mark name leaves both local values
					// unchanged.
					if (!TextUtils.isEmpty(chatMsgModel.getTargetMarkName())) {
						tempMsgModel.setTargetMarkName(chatMsgModel
								.getTargetMarkName());
						tempMsgModel.setTargetNickName(chatMsgModel
								.getTargetNickName());
					}
					// Any non-empty content, voice path or image path also sets isSend to 0 on the
					// stored row.
					if (!TextUtils.isEmpty(chatMsgModel.getMsgContent())) {
						tempMsgModel.setMsgContent(chatMsgModel
								.getMsgContent());
						tempMsgModel.setIsSend(0);
					}
					if (!TextUtils.isEmpty(chatMsgModel.getMsgTitle())) {
						tempMsgModel.setMsgTitle(chatMsgModel.getMsgTitle());
					}
					if (!TextUtils.isEmpty(chatMsgModel.getMsgVoicePath())) {
						tempMsgModel.setMsgVoicePath(chatMsgModel
								.getMsgVoicePath());
						tempMsgModel.setIsSend(0);
					}
					if (!TextUtils.isEmpty(chatMsgModel.getMsgImagePath())) {
						tempMsgModel.setMsgImagePath(chatMsgModel
								.getMsgImagePath());
						tempMsgModel.setIsSend(0);
					}
					if (chatMsgModel.getMsgParam() != null) {
						tempMsgModel.setMsgParam(chatMsgModel.getMsgParam());
					}
					tempMsgModel.setIsNotify(chatMsgModel.getIsNotify());
					try {
						dbUtils.saveOrUpdate(tempMsgModel);
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else if (chatMsgModel != null) {
					// New-row path: the decoded message is stored as is, stamped with the current
					// user id and an updateTime derived from createTime.
					try {
						try {
							// createTime is parsed as "yyyy-MM-dd HH:mm:ss" in the device's time
							// zone and converted to epoch milliseconds. If it is missing or
							// malformed, the exception is only printed, updateTime stays unset,
							// and the row is still saved.
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
							Date date = simpleDateFormat.parse(chatMsgModel
									.getCreateTime());
							long time = date.getTime();
							chatMsgModel.setUpdateTime(time);
						} catch (Exception e) {
							e.printStackTrace();
						}
						chatMsgModel.setRecordUserId(CuserId_Chat);
						dbUtils.saveOrUpdate(chatMsgModel);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				// Sent after the save so a receiver reloading the chat already sees the stored
				// row; it goes out even when nothing was saved.
				Intent mIntentChatChat = new Intent();
				mIntentChatChat.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
				context.sendBroadcast(mIntentChatChat);// 聊天功能的通知
				// The display name prefers the mark name and falls back to the nick name. It
				// becomes the notification title and, for incoming messages, the summary's
				// lastName.
				if (!TextUtils.isEmpty(chatMsgModel.getMarkName())) {
					title = chatMsgModel.getMarkName();
				} else {
					title = chatMsgModel.getNickName();
				}
				// A notification is posted only when a user is logged in, the message came from
				// someone else, and ChatActivity is not currently on top of the activity stack.
				if (CuserId_Chat != 0
						&& chatMsgModel.getUserId() != CuserId_Chat
						&& !ActivityStack
								.isCurrentActivity("activity.ChatActivity")) {
					intentNotify = new Intent(context, ChatActivity.class);
					intentNotify.putExtra("targetUserId",
							chatMsgModel.getUserId());
					intentNotify.putExtra("targeNickName", title);
					intentNotify.putExtra("targePhoto",
							chatMsgModel.getUserPhoto());
					// The notification text depends on msgType. 1 is shown as display text via
					// MsgContentUtils, 2 and 3 get fixed placeholders, and 5 is decided by the
					// param key. Any other type produces no notification.
					if (chatMsgModel.getMsgType() == 1) {// 文字消息
						showNotification(
								title,
								MsgContentUtils.toDisplayText(chatMsgModel.getMsgContent()),
								intentNotify, chatMsgModel.getUserId());
					} else if (chatMsgModel.getMsgType() == 2) {// 图片
						showNotification(title, "[图片]", intentNotify,
								chatMsgModel.getUserId());
					} else if (chatMsgModel.getMsgType() == 3) {// 语音
						showNotification(title, "[语音]", intentNotify,
								chatMsgModel.getUserId());
					} else if (chatMsgModel.getMsgType() == 5) {// 链接
						// For link messages msgParam is itself a JSON string. Key "url" is silent,
						// the three share keys get fixed labels, and URL_INNER or URL_OUTER fall
						// back from title to content to a generic link label.
						MsgParamBean msgParamBean = new Gson().fromJson(
								chatMsgModel.getMsgParam(), MsgParamBean.class);
						if (msgParamBean != null
								&& msgParamBean.getParamKey()
										.equals("url")) {
							// url 类型不提示
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"COUPON")) {
							// 优惠券分享
							showNotification(title, "【优惠券】", intentNotify,
									chatMsgModel.getUserId());
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"THEME_SHARE")) {
							// 话题分享
							showNotification(title, "【话题分享】", intentNotify,
									chatMsgModel.getUserId());
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"PARTY_SHARE")) {
							// 活动分享
							showNotification(title, "【活动分享】", intentNotify,
									chatMsgModel.getUserId());
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"URL_INNER")) {
							// 内部界面链接分享
							if (!TextUtils.isEmpty(chatMsgModel.getMsgTitle())) {
								showNotification(title,
										chatMsgModel.getMsgTitle(),
										intentNotify, chatMsgModel.getUserId());
							} else if (!TextUtils.isEmpty(chatMsgModel
									.getMsgContent())) {
								showNotification(title,
										chatMsgModel.getMsgContent(),
										intentNotify, chatMsgModel.getUserId());
							} else {
								showNotification(title, "【链接分享】",
										intentNotify, chatMsgModel.getUserId());
							}
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"URL_OUTER")) {
							// 外部链接分享
							if (!TextUtils.isEmpty(chatMsgModel.getMsgTitle())) {
								showNotification(title,
										chatMsgModel.getMsgTitle(),
										intentNotify, chatMsgModel.getUserId());
							} else if (!TextUtils.isEmpty(chatMsgModel
									.getMsgContent())) {
								showNotification(title,
										chatMsgModel.getMsgContent(),
										intentNotify, chatMsgModel.getUserId());
							} else {
								showNotification(title, "【链接分享】",
										intentNotify, chatMsgModel.getUserId());
							}
						}
					}
				}
				try {
					// The summary row is keyed by the other party. When the current user sent the
					// message, that is the target user; otherwise it is the sender. For example,
					// with a current user of 7, a message from 7 to 9 looks up the row for user 9.
					if (chatMsgModel.getUserId() == CuserId_Chat) {
						friendPolymer = dbUtils
								.findFirst(Selector
										.from(
												ChatPolymerModel.class)
										.where(
												"userId",
												"=",
												chatMsgModel
														.getTargetUserId())
										.and("polymerType", "=", "1")
										.and("recordUserId", "=",
												CuserId_Chat));
					} else {
						friendPolymer = dbUtils
								.findFirst(Selector
										.from(
												ChatPolymerModel.class)
										.where(
												"userId",
												"=",
												chatMsgModel
														.getUserId())
										.and("polymerType", "=", "1")
										.and("recordUserId", "=",
												CuserId_Chat));
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
				// A new summary object is created when none exists. Every field below is written
				// before saveOrUpdate, so insert and update share one path.
				if (chatMsgModel != null) {
					if (friendPolymer == null) {
						friendPolymer = new ChatPolymerModel();
					}
					// The unread count grows by one under the same conditions that allow a
					// notification, so a visible chat or an outgoing message never adds to it.
					if (CuserId_Chat != 0
							&& chatMsgModel.getUserId() != CuserId_Chat
							&& !ActivityStack
									.isCurrentActivity("activity.ChatActivity")) {
						friendPolymer.setMsgCount(friendPolymer.getMsgCount() + 1);
					}
					friendPolymer.setPolymerType(1);// 单聊
					friendPolymer.setRecordUserId(CuserId_Chat);
					friendPolymer.setMsgId(chatMsgModel.getMsgId());
					// Outgoing message: name and photo come from the target fields, with the
					// target mark name preferred over the target nick name. Incoming message:
					// isRead is set to 1 and the sender fields are used, with lastName taken from
					// the title chosen above.
					if (chatMsgModel.getUserId() == CuserId_Chat) {
						friendPolymer.setUserId(chatMsgModel
								.getTargetUserId());
						friendPolymer.setNickName(chatMsgModel
								.getTargetNickName());
						friendPolymer.setUserPhoto(chatMsgModel
								.getTargetPhoto());
						if (TextUtils.isEmpty(chatMsgModel
								.getTargetMarkName())) {
							friendPolymer.setLastName(chatMsgModel
									.getTargetNickName());
						} else {
							friendPolymer.setLastName(chatMsgModel
									.getTargetMarkName());
						}
						friendPolymer.setLastPhoto(chatMsgModel
								.getTargetPhoto());
					} else {
						friendPolymer.setIsRead(1);
						friendPolymer.setUserId(chatMsgModel.getUserId());
						friendPolymer
								.setNickName(chatMsgModel.getNickName());
						friendPolymer.setUserPhoto(chatMsgModel
								.getUserPhoto());
						friendPolymer.setLastName(title);
						friendPolymer.setLastPhoto(chatMsgModel
								.getUserPhoto());
					}
					// The preview text follows the same type and param-key rules as the
					// notification. Where no label applies ("url" keys, other types), lastContent
					// keeps its previous value, which is null on a new row.
					if (chatMsgModel.getMsgType() == 1) {// 文字消息
						friendPolymer.setLastContent(chatMsgModel
								.getMsgContent());
					} else if (chatMsgModel.getMsgType() == 2) {// 图片
						friendPolymer.setLastContent("[图片]");
					} else if (chatMsgModel.getMsgType() == 3) {// 语音
						friendPolymer.setLastContent("[语音]");
					} else if (chatMsgModel.getMsgType() == 5) {// 链接
						MsgParamBean msgParamBean = new Gson().fromJson(
								chatMsgModel.getMsgParam(), MsgParamBean.class);
						if (msgParamBean != null
								&& msgParamBean.getParamKey()
										.equals("url")) {
							// url 类型不更新
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"COUPON")) {
							// 优惠券分享
							friendPolymer.setLastContent("【优惠券】");
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"THEME_SHARE")) {
							// 话题分享
							friendPolymer.setLastContent("【话题分享】");
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"PARTY_SHARE")) {
							// 活动分享
							friendPolymer.setLastContent("【活动分享】");
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"URL_INNER")) {
							// 内部界面链接分享
							if (!TextUtils.isEmpty(chatMsgModel.getMsgTitle())) {
								friendPolymer.setLastContent(chatMsgModel
										.getMsgTitle());
							} else if (!TextUtils.isEmpty(chatMsgModel
									.getMsgContent())) {
								friendPolymer.setLastContent(chatMsgModel
										.getMsgContent());
							} else {
								friendPolymer.setLastContent("【链接分享】");
							}
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"URL_OUTER")) {
							// 外部链接分享
							if (!TextUtils.isEmpty(chatMsgModel.getMsgTitle())) {
								friendPolymer.setLastContent(chatMsgModel
										.getMsgTitle());
							} else if (!TextUtils.isEmpty(chatMsgModel
									.getMsgContent())) {
								friendPolymer.setLastContent(chatMsgModel
										.getMsgContent());
							} else {
								friendPolymer.setLastContent("【链接分享】");
							}
						}
					}
					// lastTime keeps the raw createTime string, while updateTime receives the
					// parsed milliseconds. If parsing fails, updateTime keeps its previous value.
					friendPolymer.setLastTime(chatMsgModel.getCreateTime());
					try {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						Date date = simpleDateFormat.parse(chatMsgModel
								.getCreateTime());
						long time = date.getTime();
						friendPolymer.setUpdateTime(time);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dbUtils.saveOrUpdate(friendPolymer);
					} catch (DbException e) {
						e.printStackTrace();
					}
					// These two broadcasts are sent only when the decoded message was non-null and
					// the summary save was attempted.
					Intent mIntentChatChat2 = new Intent();
					mIntentChatChat2
							.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
					context.sendBroadcast(mIntentChatChat2);

					Intent mIntentChat = new Intent();
					mIntentChat.setAction("com.lantenia.service.ACTION_CHAT_ALL");
					context.sendBroadcast(mIntentChat);
				}
				break;
			case CHAT_MSG_REVOKE:// 个人聊天撤回
				// A revoke push carries only the identity of the message; the local row is looked
				// up by msgId and the current user together.
				int CuserId_Chat_model = PreferenceUtils.getInt(context, "userId", 0);
				dbUtils = DbHelper.getDbUtils(context);
				gson = new Gson();
				tempMsgModel = null;
				ChatMsgModel chatMsgModel_revoke = gson.fromJson(payload.getValue(),
						ChatMsgModel.class);
				try {
					tempMsgModel = dbUtils.findFirst(Selector
							.from(ChatMsgModel.class)
							.where("msgId", "=", chatMsgModel_revoke.getMsgId())
							.and("recordUserId", "=", CuserId_Chat_model));
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				// Nothing is changed or broadcast when the revoked message is not stored locally
				// for this user.
				if (tempMsgModel != null) {
					tempMsgModel.setRecordUserId(CuserId_Chat_model);
					// Type 0 turns the row into a notice whose content is a revoke sentence. The
					// sentence is worded for the current user when they sent it, and otherwise
					// names the sender by mark name, or by nick name when no mark name is set.
					tempMsgModel.setMsgType(0);
					if (tempMsgModel.getUserId() == CuserId_Chat_model) {
						tempMsgModel.setMsgContent("你撤回了一条信息");
					} else {
						if (!TextUtils.isEmpty(tempMsgModel.getMarkName())) {
							tempMsgModel.setMsgContent(tempMsgModel.getMarkName()
									+ "撤回了一条信息");
						} else {
							tempMsgModel.setMsgContent(tempMsgModel.getNickName()
									+ "撤回了一条信息");
						}
					}
					// isNotify is forced to 1 on the rewritten notice.
					tempMsgModel.setIsNotify(1);
					try {
						dbUtils.saveOrUpdate(tempMsgModel);
					} catch (DbException e) {
						e.printStackTrace();
					}
					Intent mIntentRand = new Intent();
					mIntentRand.setAction("com.lantenia.service.ACTION_CHAT_SPEAK");
					context.sendBroadcast(mIntentRand);
					// 更新好友聚合
					try {
						// The summary lookup also requires the summary's msgId to equal the
						// revoked msgId. Only a conversation whose latest message was revoked has
						// its preview rewritten; if an older message was revoked, the summary is
						// left as is.
						if (tempMsgModel.getUserId() == CuserId_Chat_model) {
							friendPolymer = dbUtils
									.findFirst(Selector
											.from(
													ChatPolymerModel.class)
											.where(
													"userId",
													"=",
													tempMsgModel
															.getTargetUserId())
											.and("msgId", "=",
													chatMsgModel_revoke.getMsgId())
													.and("polymerType", "=", "1")
											.and("recordUserId", "=",
													CuserId_Chat_model));

						} else {
							friendPolymer = dbUtils
									.findFirst(Selector
											.from(
													ChatPolymerModel.class)
											.where(
													"userId",
													"=",
													tempMsgModel
															.getUserId())
											.and("msgId", "=",
													chatMsgModel_revoke.getMsgId())
													.and("polymerType", "=", "1")
											.and("recordUserId", "=",
													CuserId_Chat_model));
						}
					} catch (DbException e1) {
						e1.printStackTrace();
					}
					// The summary preview uses the same revoke wording as the message row. The
					// unread count and lastTime are not touched.
					if (friendPolymer != null) {
						friendPolymer.setPolymerType(1);
						friendPolymer.setRecordUserId(CuserId_Chat_model);
						if (tempMsgModel.getUserId() == CuserId_Chat_model) {
							friendPolymer.setLastContent("你撤回了一条信息");
						} else {
							if (!TextUtils.isEmpty(tempMsgModel.getMarkName())) {
								friendPolymer.setLastContent(tempMsgModel
										.getMarkName()
										+ "撤回了一条信息");
							} else {
								friendPolymer.setLastContent(tempMsgModel
										.getNickName()
										+ "撤回了一条信息");
							}
						}
						try {
							dbUtils.saveOrUpdate(friendPolymer);
						} catch (DbException e) {
							e.printStackTrace();
						}
						Intent mIntentRand2 = new Intent();
						mIntentRand2.setAction("com.lantenia.service.ACTION_CHAT_ALL");
						context.sendBroadcast(mIntentRand2);
					}
				}
				break;
			case CHAT_GROUP_MSG:// 群成员聊天消息
				// The group case mirrors the personal one, except that the notification and the
				// summary are keyed by circle, not by user.
				int CuserId_ChatRoom = PreferenceUtils.getInt(context, "userId", 0);
				chatGroupMsgModel = new Gson().fromJson(payload.getValue(),
						ChatGroupMsgModel.class);
				dbUtils = DbHelper.getDbUtils(context);
				// A non-empty taskId matches a locally created group row; otherwise msgId is used,
				// so a repeated push updates the existing row.
				if (!TextUtils.isEmpty(chatGroupMsgModel.getTaskId())) {
					try {
						tempGroupMsgModel = dbUtils.findFirst(Selector.from(
								ChatGroupMsgModel.class).where("taskId", "=",
								chatGroupMsgModel.getTaskId()));
					} catch (DbException e1) {
						e1.printStackTrace();
					}
				} else {
					try {
						tempGroupMsgModel = dbUtils.findFirst(Selector.from(
								ChatGroupMsgModel.class).where("msgId", "=",
								chatGroupMsgModel.getMsgId()));
					} catch (DbException e1) {
						e1.printStackTrace();
					}
				}
				// Existing group row: msgId, user, type and uploadStaus are refreshed, and media
				// and text fields are replaced only when non-empty. Unlike the personal case, no
				// name fields are copied.
				if (tempGroupMsgModel != null && chatGroupMsgModel != null) {// 修改本地聊天消息
					tempGroupMsgModel.setMsgId(chatGroupMsgModel.getMsgId());
					tempGroupMsgModel.setRecordUserId(CuserId_ChatRoom);
					tempGroupMsgModel.setMsgType(chatGroupMsgModel.getMsgType());
					tempGroupMsgModel.setUploadStaus(0);
					if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgContent())) {
						tempGroupMsgModel.setMsgContent(chatGroupMsgModel
								.getMsgContent());
						tempGroupMsgModel.setIsSend(0);
					}
					if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgTitle())) {
						tempGroupMsgModel.setMsgTitle(chatGroupMsgModel
								.getMsgTitle());
					}
					if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgVoicePath())) {
						tempGroupMsgModel.setMsgVoicePath(chatGroupMsgModel
								.getMsgVoicePath());
						tempGroupMsgModel.setIsSend(0);
					}
					if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgImagePath())) {
						tempGroupMsgModel.setMsgImagePath(chatGroupMsgModel
								.getMsgImagePath());
						tempGroupMsgModel.setIsSend(0);
					}
					if (chatGroupMsgModel.getMsgParam() != null) {
						tempGroupMsgModel.setMsgParam(chatGroupMsgModel.getMsgParam());
					}
					tempGroupMsgModel.setIsNotify(chatGroupMsgModel.getIsNotify());
					try {
						dbUtils.saveOrUpdate(tempGroupMsgModel);
					} catch (DbException e) {
						e.printStackTrace();
					}
				} else {
					try {
						// The new group row is stamped with the current user; the updateTime parse
						// uses the same format and the same silent failure as the personal case.
						chatGroupMsgModel.setRecordUserId(CuserId_ChatRoom);
						try {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
							Date date = simpleDateFormat
									.parse(chatGroupMsgModel.getCreateTime());
							long time = date.getTime();
							chatGroupMsgModel.setUpdateTime(time);
						} catch (Exception e) {
							e.printStackTrace();
						}
						dbUtils.saveOrUpdate(chatGroupMsgModel);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Sent after the save even if it failed, so receivers re-read the group chat
				// table.
				Intent mIntentChatRand = new Intent();
				mIntentChatRand
						.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
				context.sendBroadcast(mIntentChatRand);// 聊天功能的通知
				// A group notification requires a logged-in user, a message from someone else, and
				// ChatGroupActivity not being on top. The circle must also not be ignored.
				if (CuserId_ChatRoom != 0
						&& chatGroupMsgModel.getUserId() != CuserId_ChatRoom
						&& !ActivityStack
								.isCurrentActivity("activity.ChatGroupActivity")) {
					intentNotify = new Intent(context, ChatGroupActivity.class);
					intentNotify.putExtra("circleName",
							chatGroupMsgModel.getCircleName());
					intentNotify.putExtra("circleId",
							chatGroupMsgModel.getCircleId());
					intentNotify.putExtra("circleUrl",
							chatGroupMsgModel.getCirclePhoto());
					try {
						// A circle counts as muted only when an ignore row exists for this circle
						// and user and its flag is true; a missing row means notifications are
						// allowed.
						CircleIgnoreModel circleIgnore = dbUtils
								.findFirst(Selector
										.from(CircleIgnoreModel.class)
										.where("circleId", "=",
												chatGroupMsgModel.getCircleId())
										.and("recordUserId", "=",
												CuserId_ChatRoom));
						// Titles here use the circle name; the notification id passed along sets
						// both the PendingIntent request code and the notification slot.
						if (circleIgnore == null
								|| !circleIgnore.getIsIgnore()) {
							if (chatGroupMsgModel.getMsgType() == 1) {// 文字消息
								showNotification(chatGroupMsgModel.getCircleName(),
										MsgContentUtils.toDisplayText(chatGroupMsgModel.getMsgContent()),
										intentNotify, chatGroupMsgModel.getCircleId());
							} else if (chatGroupMsgModel.getMsgType() == 2) {// 图片
								showNotification(chatGroupMsgModel.getCircleName(),
										"[图片]", intentNotify, chatGroupMsgModel.getCircleId());
							} else if (chatGroupMsgModel.getMsgType() == 3) {// 语音
								showNotification(chatGroupMsgModel.getCircleName(),
										"[语音]", intentNotify, chatGroupMsgModel.getCircleId());
							} else if (chatGroupMsgModel.getMsgType() == 5) {// 链接
								// Link messages follow the same param-key rules as personal chats.
								// Any exception in this block, including a failed ignore lookup,
								// is printed and the notification is skipped.
								MsgParamBean msgParamBean = new Gson().fromJson(
										chatGroupMsgModel.getMsgParam(), MsgParamBean.class);
								if (msgParamBean != null
										&& msgParamBean.getParamKey()
												.equals("url")) {
									// url 类型不提示
								} else if (msgParamBean != null
										&& msgParamBean.getParamKey().equals(
												"COUPON")) {
									// 优惠券分享
									showNotification(chatGroupMsgModel.getCircleName(),
											"【优惠券】", intentNotify, chatGroupMsgModel.getCircleId());
								} else if (msgParamBean != null
										&& msgParamBean.getParamKey().equals(
												"THEME_SHARE")) {
									// 话题分享
									showNotification(chatGroupMsgModel.getCircleName(),
											"【话题分享】", intentNotify, chatGroupMsgModel.getUserId());
								} else if (msgParamBean != null
										&& msgParamBean.getParamKey().equals(
												"PARTY_SHARE")) {
									// 活动分享
									showNotification(chatGroupMsgModel.getCircleName(),
											"【活动分享】", intentNotify, chatGroupMsgModel.getUserId());
								} else if (msgParamBean != null
										&& msgParamBean.getParamKey().equals(
												"URL_INNER")) {
									// 内部界面链接分享
									if (!TextUtils.isEmpty(chatGroupMsgModel
											.getMsgTitle())) {
										showNotification(chatGroupMsgModel.getCircleName(),
												chatGroupMsgModel.getMsgTitle(),
												intentNotify, chatGroupMsgModel.getUserId());
									} else if (!TextUtils
											.isEmpty(chatGroupMsgModel.getMsgContent())) {
										showNotification(chatGroupMsgModel.getCircleName(),
												chatGroupMsgModel.getMsgContent(),
												intentNotify, chatGroupMsgModel.getUserId());
									} else {
										showNotification(chatGroupMsgModel.getCircleName(),
												"【链接分享】", intentNotify, chatGroupMsgModel.getUserId());
									}
								} else if (msgParamBean != null
										&& msgParamBean.getParamKey().equals(
												"URL_OUTER")) {
									// 外部链接分享
									if (!TextUtils.isEmpty(chatGroupMsgModel
											.getMsgTitle())) {
										showNotification(chatGroupMsgModel.getCircleName(),
												chatGroupMsgModel.getMsgTitle(),
												intentNotify, chatGroupMsgModel.getUserId());
									} else if (!TextUtils
											.isEmpty(chatGroupMsgModel.getMsgContent())) {
										showNotification(chatGroupMsgModel.getCircleName(),
												chatGroupMsgModel.getMsgContent(),
												intentNotify, chatGroupMsgModel.getUserId());
									} else {
										showNotification(chatGroupMsgModel.getCircleName(),
												"【链接分享】", intentNotify, chatGroupMsgModel.getUserId());
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					// Group summaries are found by circleId, polymerType 2 and the current user,
					// so each circle has one summary row per user.
					grounPolymer = dbUtils.findFirst(Selector
							.from(ChatPolymerModel.class)
							.where("circleId", "=",
									chatGroupMsgModel.getCircleId())
							.and("polymerType", "=", "2")
							.and("recordUserId", "=", CuserId_ChatRoom));
				} catch (DbException e) {
					e.printStackTrace();
				}
				if (chatGroupMsgModel != null) {
					if (grounPolymer == null) {
						grounPolymer = new ChatPolymerModel();
					}
					// The unread count uses the same conditions as the notification, except that
					// the circle-ignore flag is not checked, so muted circles still accumulate
					// unread counts.
					if (CuserId_ChatRoom != 0
							&& chatGroupMsgModel.getUserId() != CuserId_ChatRoom
							&& !ActivityStack
									.isCurrentActivity("activity.ChatGroupActivity")) {
						grounPolymer.setMsgCount(grounPolymer.getMsgCount() + 1);
					}
					grounPolymer.setPolymerType(2);// 群聊
					grounPolymer.setRecordUserId(CuserId_ChatRoom);
					// isRead is set only for messages from others; the current user's own messages
					// leave the flag as it was.
					if (chatGroupMsgModel.getUserId() != CuserId_ChatRoom) {
						grounPolymer.setIsRead(1);
					}
					grounPolymer.setMsgId(chatGroupMsgModel.getMsgId());
					grounPolymer.setCircleId(chatGroupMsgModel.getCircleId());
					grounPolymer.setCircleName(chatGroupMsgModel.getCircleName());
					grounPolymer.setCirclePhoto(chatGroupMsgModel.getCirclePhoto());
					// The user fields hold the latest sender, and lastPhoto is the circle photo,
					// not the sender's photo.
					grounPolymer.setUserId(chatGroupMsgModel.getUserId());
					grounPolymer.setNickName(chatGroupMsgModel.getNickName());
					grounPolymer.setUserPhoto(chatGroupMsgModel.getUserPhoto());
					grounPolymer.setLastName(chatGroupMsgModel.getNickName());
					grounPolymer.setLastPhoto(chatGroupMsgModel.getCirclePhoto());
					if (chatGroupMsgModel.getMsgType() == 1) {// 文字消息
						grounPolymer.setLastContent(chatGroupMsgModel.getMsgContent());
					} else if (chatGroupMsgModel.getMsgType() == 2) {// 图片
						grounPolymer.setLastContent("[图片]");
					} else if (chatGroupMsgModel.getMsgType() == 3) {// 语音
						grounPolymer.setLastContent("[语音]");
					} else if (chatGroupMsgModel.getMsgType() == 5) {// 链接
						// Preview text uses the personal-chat rules; "url" keys and unlisted types
						// keep the existing lastContent.
						MsgParamBean msgParamBean = new Gson().fromJson(
								chatGroupMsgModel.getMsgParam(), MsgParamBean.class);
						if (msgParamBean != null
								&& msgParamBean.getParamKey()
										.equals("url")) {
							// url 类型不更新
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"COUPON")) {
							// 优惠券分享
							grounPolymer.setLastContent("【优惠券】");
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"THEME_SHARE")) {
							// 话题分享
							grounPolymer.setLastContent("【话题分享】");
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"PARTY_SHARE")) {
							// 活动分享
							grounPolymer.setLastContent("【活动分享】");
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"URL_INNER")) {
							// 内部界面链接分享
							if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgTitle())) {
								grounPolymer.setLastContent(chatGroupMsgModel.getMsgTitle());
							} else if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgContent())) {
								grounPolymer.setLastContent(chatGroupMsgModel
										.getMsgContent());
							} else {
								grounPolymer.setLastContent("【链接分享】");
							}
						} else if (msgParamBean != null
								&& msgParamBean.getParamKey().equals(
										"URL_OUTER")) {
							// 外部链接分享
							grounPolymer.setLastContent(chatGroupMsgModel.getMsgTitle());
							if (!TextUtils.isEmpty(chatGroupMsgModel.getMsgTitle())) {
								grounPolymer.setLastContent(chatGroupMsgModel
										.getMsgTitle());
							} else if (!TextUtils
									.isEmpty(chatGroupMsgModel.getMsgContent())) {
								grounPolymer.setLastContent(chatGroupMsgModel
										.getMsgContent());
							} else {
								grounPolymer.setLastContent("【链接分享】");
							}
						}
					}
					grounPolymer.setLastTime(chatGroupMsgModel.getCreateTime());
					try {
						SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						Date date = simpleDateFormat.parse(chatGroupMsgModel
								.getCreateTime());
						long time = date.getTime();
						grounPolymer.setUpdateTime(time);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						dbUtils.saveOrUpdate(grounPolymer);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				// Unlike the personal case, these broadcasts are sent even when the decoded group
				// message is null.
				Intent mIntentChatChat3 = new Intent();
				mIntentChatChat3
						.setAction("com.lantenia.service.ACTION_REFRESH_MSGREFRESH");
				context.sendBroadcast(mIntentChatChat3);

				Intent mIntentChat2 = new Intent();
				mIntentChat2.setAction("com.lantenia.service.ACTION_CHAT_ALL");
				context.sendBroadcast(mIntentChat2);
				break;
			case CHAT_GROUP_MSG_REVOKE:// 群成员聊天撤回
				// Group revoke matches the stored row by msgId and the current user, then rewrites
				// it as a type 0 notice with isNotify 1.
				int CuserId_ChatRoom_model = PreferenceUtils.getInt(context, "userId", 0);
				dbUtils = DbHelper.getDbUtils(context);
				gson = new Gson();
				tempGroupMsgModel = null;
				ChatGroupMsgModel chatGroupMsgModel_revoke = gson.fromJson(
						payload.getValue(), ChatGroupMsgModel.class);
				try {
					tempGroupMsgModel = dbUtils.findFirst(Selector
							.from(ChatGroupMsgModel.class)
							.where("msgId", "=",
									chatGroupMsgModel_revoke.getMsgId())
							.and("recordUserId", "=", CuserId_ChatRoom_model));
				} catch (DbException e1) {
					e1.printStackTrace();
				}
				if (tempGroupMsgModel != null) {
					tempGroupMsgModel.setRecordUserId(CuserId_ChatRoom_model);
					tempGroupMsgModel.setMsgType(0);
					// The notice names the current user or the stored sender's nick name; group
					// rows do not use a mark name.
					if (tempGroupMsgModel.getUserId() == CuserId_ChatRoom_model) {
						tempGroupMsgModel.setMsgContent("你撤回了一条信息");
					} else {
						tempGroupMsgModel.setMsgContent(tempGroupMsgModel.getNickName()
								+ "撤回了一条信息");
					}
					tempGroupMsgModel.setIsNotify(1);
					try {
						dbUtils.saveOrUpdate(tempGroupMsgModel);
					} catch (DbException e) {
						e.printStackTrace();
					}
					Intent mIntentRand = new Intent();
					mIntentRand
							.setAction("com.lantenia.service.ACTION_CHATROOM_SPEAK");
					context.sendBroadcast(mIntentRand);
					// 更新群成员聚合
					try {
						// The summary is found by msgId alone within group summaries for this
						// user. It is rewritten only if the revoked message is the circle's
						// latest.
						grounPolymer = dbUtils.findFirst(Selector
								.from(ChatPolymerModel.class)
								.where("msgId", "=",
										chatGroupMsgModel_revoke.getMsgId())
								.and("polymerType", "=", "2")
								.and("recordUserId", "=",
										CuserId_ChatRoom_model));
					} catch (DbException e1) {
						e1.printStackTrace();
					}
					if (grounPolymer != null) {
						grounPolymer.setPolymerType(2);// 群聊
						grounPolymer.setRecordUserId(CuserId_ChatRoom_model);
						if (tempGroupMsgModel.getUserId() == CuserId_ChatRoom_model) {
							grounPolymer.setLastContent("你撤回了一条信息");
						} else {
							// The summary's nickName holds the latest sender's nick name, which is
							// the revoked message's sender when the msgId matched.
							grounPolymer.setLastContent(grounPolymer.getNickName() + "撤回了一条信息");
						}
						try {
							dbUtils.saveOrUpdate(grounPolymer);
						} catch (DbException e) {
							e.printStackTrace();
						}
						Intent mIntentRand2 = new Intent();
						mIntentRand2.setAction("com.lantenia.service.ACTION_CHAT_ALL");
						context.sendBroadcast(mIntentRand2);
					}
				}
				break;
			case REL_REQ:// 好友请求
				// A friend request produces only a notification and a broadcast; nothing is
				// written to the database in this case.
				dbUtils = DbHelper.getDbUtils(context);
				RealtionRespondBean realtionRespondBean = new Gson().fromJson(
						payload.getValue(), RealtionRespondBean.class);
				// The intent extras carry the requester's details so the response screen can show
				// them without another lookup.
				if (realtionRespondBean != null) {
					intentNotify = new Intent(context,
							ContactAddRespondActivity.class);
					intentNotify.putExtra("userId",
							realtionRespondBean.getTargetUserId());
					intentNotify.putExtra("nickName",
							realtionRespondBean.getNickName());
					intentNotify.putExtra("userPhoto",
							realtionRespondBean.getUserPhoto());
					intentNotify.putExtra("requestId",
							realtionRespondBean.getRequestId());
					intentNotify.putExtra("applyMsg",
							realtionRespondBean.getApplyMsg());
					intentNotify.putExtra("userSex",
							realtionRespondBean.getUserSex());
					// The target user id is used as the notification id, so a repeated request
					// from the same user replaces the earlier notification.
					showNotification("系统消息",
							realtionRespondBean.getNickName() + "请求添加好友",
							intentNotify, realtionRespondBean.getTargetUserId());
				}
				// Broadcast even when the payload did not decode, so listeners still refresh their
				// request lists.
				Intent mIntentAddRequest = new Intent();
				mIntentAddRequest
						.setAction("com.lantenia.service.ACTION_ADDFRIEND_REQUEST");
				context.sendBroadcast(mIntentAddRequest);
				break;
			// Keys that PushType does not map to a handled type are ignored without any database
			// change or broadcast.
			default:
				break;
			}
		return null;
	}

	/**
	 * 显示消息提示。
	 */
	private void showNotification(String title, String message, Intent intent,
			int id) {
		// A new builder is created on every call, so settings from an earlier notification never
		// leak into this one.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notificationBuilder = new NotificationCompat.Builder(context);
		notificationBuilder.setContentTitle(title).setContentText(message)
				.setTicker("新的消息").setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setSmallIcon(R.drawable.ic_launcher);// 查询免打扰模式状态
		// Quiet mode is on when noPush_state is 1. The notification is still posted in quiet
		// hours, just without default sound or vibration.
		if (PreferenceUtils.getInt(context, "noPush_state", 0) == 1) {// 1为开启免打扰模式
			// Times are minutes since midnight. With the defaults, the start is 22:00 = 22*60+0 =
			// 1320 and the end is 08:00 = 8*60+0 = 480.
			int beginTime = PreferenceUtils.getInt(context, "noPush_beginHour", 22)
					* 60
					+ PreferenceUtils.getInt(context, "noPush_beginMinute", 0);
			int endTime = PreferenceUtils.getInt(context, "noPush_endHour", 8)
					* 60
					+ PreferenceUtils.getInt(context, "noPush_endMinute", 0);
			Calendar mCalendar = Calendar.getInstance();
			int nowTime = mCalendar.get(Calendar.HOUR_OF_DAY) * 60
					+ mCalendar.get(Calendar.MINUTE);
			boolean inQuietTime;
			// An ordinary window is checked inclusively. When start > end the window crosses
			// midnight, so being in either part counts. With 1320 and 480, 23:30 (1410) is quiet
			// because 1410 ≥ 1320, but 12:00 (720) is not, since 720 < 1320 and 720 > 480.
			if (beginTime <= endTime) {
				inQuietTime = nowTime >= beginTime && nowTime <= endTime;
			} else {// 跨越午夜的免打扰时段
				inQuietTime = nowTime >= beginTime || nowTime <= endTime;
			}
			// Outside quiet hours, the defaults come from the messgeVoice and messgeVibrate
			// settings, both defaulting to true. Both on gives DEFAULT_ALL, one on gives that
			// effect alone, and both off sets no defaults.
			if (!inQuietTime) {
				// 可以通知震动或者声音或者两者同时执行
				if (SettingUtils.getBoolean(context, "messgeVoice", true)
						&& SettingUtils.getBoolean(context, "messgeVibrate", true)) {
					notificationBuilder
							.setDefaults(Notification.DEFAULT_ALL); // 声音和震动
				} else if (SettingUtils.getBoolean(context, "messgeVoice", true)) {
					notificationBuilder.setDefaults(Notification.DEFAULT_SOUND); // 声音
				} else if (SettingUtils.getBoolean(context, "messgeVibrate", true)) {
					notificationBuilder
							.setDefaults(Notification.DEFAULT_VIBRATE); // 设置震动
				}
			}
		} else {
			// 可以通知震动或者声音或者两者同时执行
			if (SettingUtils.getBoolean(context, "messgeVoice", true)
					&& SettingUtils.getBoolean(context, "messgeVibrate", true)) {
				notificationBuilder.setDefaults(Notification.DEFAULT_ALL); // 声音和震动
			} else if (SettingUtils.getBoolean(context, "messgeVoice", true)) {
				notificationBuilder.setDefaults(Notification.DEFAULT_SOUND); // 声音
			} else if (SettingUtils.getBoolean(context, "messgeVibrate", true)) {
				notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE); // 设置震动
			}
		}
		// FLAG_UPDATE_CURRENT with the id as request code makes a later notification for the same
		// id reuse the PendingIntent with the new extras.
		PendingIntent pi = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(pi);
		// The slot is offset by 100 from the id. Notifications sharing an id replace each other:
		// one per chat partner or circle, as passed by the callers.
		notificationManager.notify(id + 100, notificationBuilder.getNotification());
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// All payload handling runs here on the background thread; the null result is returned
		// unchanged.
		return handlePayload();
	}

}
