package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.service.PollingService;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.RecordButton;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import hprose.client.HproseHttpClient;

/** Chat, group chat, conversations, notices and push, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	/** The home screen of a signed-in user: it starts the push client. */
	private static CircleMainActivity home(int userId) {
		AppHost.backend();
		AppHost.signedIn(userId);
		CircleUtils.saveValue(AppHost.context(), "isdealshortcut", 1);
		return AppHost.launch(CircleMainActivity.class, new Intent(AppHost.context(), CircleMainActivity.class));
	}

	/** What another user's phone sends through the service. */
	private static String peer(int userId, String method, Object... args) throws Exception {
		Object[] a = new Object[args.length + 1];
		a[0] = Backend.store().token(userId);
		System.arraycopy(args, 0, a, 1, args.length);
		return (String) new HproseHttpClient("http://app.service.example/index.php/Service/ServiceInterface11").invoke(method, a);
	}

	/** The texts of all the list's rows, as the adapter draws them (scrolled out or not). */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int k = 0; k < list.getAdapter().getCount(); k++) out.append(texts(list.getAdapter().getView(k, null, list)));
		return out.toString();
	}

	/** The shown text view with this text (or the first view whose tag is the given object). */
	private static View find(View v, Object key) {
		return AppHost.find(v, t -> t.getVisibility() == View.VISIBLE && (t.getTag() == key && key != null
				|| t instanceof TextView && ((TextView) t).getText().toString().equals(key)));
	}

	private static View screen(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Long-presses the message showing this text and picks a menu entry. */
	private static void menu(ListView list, String message, String entry) {
		for (int k = 0; k < list.getAdapter().getCount(); k++) {
			View shown = find(list.getAdapter().getView(k, null, list), message);
			if (shown != null) {
				shown.performLongClick();
				break;
			}
		}
		find(AppHost.dialog(), entry).performClick();
	}

	private static File file(String name, int size) throws Exception {
		File f = new File(AppHost.context().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[size]);
		}
		return f;
	}

	private static List<JsonObject> chats() {
		return Backend.store().table("chats");
	}

	@Test
	public void chatTextEmoteImageVoiceReceiveRevokeDelete() throws Exception {
		home(1);
		Intent open = new Intent(AppHost.context(), ChatActivity.class).putExtra("targetUserId", 2)
				.putExtra("targeNickName", "娜娜").putExtra("targePhoto", "seed/user/2.png");
		ChatActivity chat = AppHost.launch(ChatActivity.class, open);
		assertEquals("娜娜", ((TextView) chat.findViewById(R.id.tv_top_title)).getText().toString());
		// an empty message is refused
		chat.findViewById(R.id.btn_comment).performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		// text with an emoticon from the panel
		EditText input = chat.findViewById(R.id.et_comment);
		input.setText("你好");
		shadowOf(chat).setCurrentFocus(input); // what a device reports after the typing
		chat.findViewById(R.id.ib_emote).performClick();
		GridView emotes = (GridView) ((ViewGroup) chat.findViewById(R.id.chat_eiv_inputview)).getChildAt(0);
		emotes.performItemClick(null, 0, 0);
		String sent = input.getText().toString();
		assertTrue(sent.length() > 2);
		chat.findViewById(R.id.btn_comment).performClick();
		AppHost.waitFor(() -> chats().size() == 1);
		assertEquals(sent, chats().get(0).get("msgContent").getAsString());
		assertEquals(2, chats().get(0).get("targetUserId").getAsInt());
		AppHost.waitFor(() -> rows(chat.listView).contains(sent));
		// an image from the gallery
		chat.findViewById(R.id.ibtn_plus).performClick();
		find(chat.plusPopup.getContentView(), "图片").performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File png = new File(AppHost.context().getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		AppHost.waitFor(() -> chats().size() == 2);
		assertEquals(2, chats().get(1).get("msgType").getAsInt());
		// a voice message as the record button hands it over
		Field listener = RecordButton.class.getDeclaredField("recordListener");
		listener.setAccessible(true);
		((RecordButton.RecordListener) listener.get(chat.findViewById(R.id.btn_record))).recordEnd(file("v.amr", 64).getPath());
		AppHost.waitFor(() -> chats().size() == 3);
		assertEquals(3, chats().get(2).get("msgType").getAsInt());
		// a tap plays the voice, the next pauses it
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		View row = chat.listView.getAdapter().getView(2, null, chat.listView);
		java.util.function.Predicate<View> played = v -> v instanceof TextView && v.hasOnClickListeners()
				&& ((TextView) v).getText().toString().endsWith("\u2033((");
		AppHost.waitFor(() -> AppHost.find(row, played) != null);
		View voice = AppHost.find(row, played);
		Field player = com.lantenia.circle.adapter.ChatMsgAdapter.class.getDeclaredField("player");
		player.setAccessible(true);
		voice.performClick();
		assertTrue(((MediaPlayer) player.get(chat.adapter)).isPlaying());
		voice.performClick();
		assertTrue(!((MediaPlayer) player.get(chat.adapter)).isPlaying());
		// the friend answers: the push brings it onto the open screen
		peer(2, "setChatMsg_text", 1, "", "收到啦");
		AppHost.waitFor(() -> rows(chat.listView).contains("收到啦"));
		// revoke my text
		menu(chat.listView, sent, "撤回该信息");
		AppHost.waitFor(() -> rows(chat.listView).contains("你撤回了一条信息"));
		assertEquals(0, chats().get(0).get("msgType").getAsInt());
		// delete the friend's message on this phone
		menu(chat.listView, "收到啦", "删除该信息");
		AppHost.waitFor(() -> !rows(chat.listView).contains("收到啦"));
		System.out.println("== ChatActivity rows\n" + rows(chat.listView));
	}

	@Test
	public void groupChatFromTheListSendReceiveRevokeSearch() throws Exception {
		CircleMainActivity main = home(1);
		main.findViewById(R.id.rl_contacts).performClick();
		main.findViewById(R.id.layout_group).performClick();
		ChatGroupListActivity groups = (ChatGroupListActivity) AppHost.follow(main);
		AppHost.waitFor(() -> texts(screen(groups)).contains("跑步爱好者"));
		groups.listView.getRefreshableView().performItemClick(null, 1, 0);
		ChatGroupActivity group = (ChatGroupActivity) AppHost.follow(groups);
		assertEquals("跑步爱好者", ((TextView) group.findViewById(R.id.tv_top_title)).getText().toString());
		group.findViewById(R.id.btn_comment).performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) group.findViewById(R.id.et_comment)).setText("明早晨跑");
		group.findViewById(R.id.btn_comment).performClick();
		List<JsonObject> sent = Backend.store().table("groupChats");
		AppHost.waitFor(() -> sent.size() == 1);
		assertEquals(1, sent.get(0).get("circleId").getAsInt());
		// a member answers in the circle
		peer(2, "setChatGroupMsg_text", 1, "", "六点南门见");
		AppHost.waitFor(() -> rows(group.listView).contains("六点南门见") && rows(group.listView).contains("明早晨跑"));
		menu(group.listView, "明早晨跑", "撤回该信息");
		AppHost.waitFor(() -> rows(group.listView).contains("你撤回了一条信息"));
		assertEquals(0, sent.get(0).get("msgType").getAsInt());
		System.out.println("== ChatGroupActivity rows\n" + rows(group.listView));
		// search the record as the group settings open it
		ChatGroupRecordActivity record = AppHost.launch(ChatGroupRecordActivity.class, new Intent(AppHost.context(),
				ChatGroupRecordActivity.class).putExtra("circleName", "跑步爱好者").putExtra("circleId", 1));
		((EditText) record.findViewById(R.id.et_circle_search)).setText("南门");
		record.findViewById(R.id.iv_circle_search).performClick();
		ListView found = record.findViewById(R.id.chat_clv_list);
		assertEquals(1, found.getAdapter().getCount());
		assertTrue(rows(found).contains("六点南门见"));
	}

	/** Presses the entry or button with this label in the dialog on top. */
	private static void press(String label) {
		find(AppHost.dialog(), label).performClick();
	}

	@Test
	public void conversationListAndNotices() throws Exception {
		CircleMainActivity main = home(2);
		peer(1, "setChatMsg_text", 2, "", "在吗");
		peer(1, "setThemeReply", 1, "我也来", 0);
		peer(1, "setDynamicPraise", 59, 1);
		// the conversation list, from the contacts header
		main.findViewById(R.id.rl_contacts).performClick();
		main.findViewById(R.id.layout_polymer).performClick();
		ChatListActivity chats = (ChatListActivity) AppHost.follow(main);
		ListView list = chats.findViewById(R.id.PublicList);
		AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list).contains("在吗"));
		assertTrue(rows(list).contains("阿伟"));
		list.performItemClick(null, 0, 0);
		ChatActivity chat = (ChatActivity) AppHost.follow(chats);
		assertEquals("阿伟", ((TextView) chat.findViewById(R.id.tv_top_title)).getText().toString());
		assertTrue(rows(chat.listView).contains("在吗"));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		press("删除该聊天");
		press("确定");
		AppHost.waitFor(() -> list.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, chats.findViewById(R.id.tv_nopoint).getVisibility());
		// the notices, from the menu of the home screen
		main.findViewById(R.id.ib_top_image).performClick();
		main.popupWindow.getContentView().findViewById(R.id.ll_reply).performClick();
		CircleMessageActivity notices = (CircleMessageActivity) AppHost.follow(main);
		ListView shown = notices.listView.getRefreshableView();
		AppHost.waitFor(() -> rows(shown).contains("我也来"));
		System.out.println("== CircleMessageActivity rows\n" + rows(shown));
		assertEquals(2, notices.messages.size());
		shown.getOnItemLongClickListener().onItemLongClick(shown, null, 1, 0);
		press("删除该信息");
		press("确定");
		AppHost.waitFor(() -> notices.messages.size() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Backend.store().table("notices").size());
		notices.findViewById(R.id.tv_top_msg).performClick();
		press("确定");
		AppHost.waitFor(() -> Backend.store().table("notices").isEmpty() && notices.messages.isEmpty());
		assertTrue(texts(screen(notices)).contains("没有任何消息"));
	}

	@Test
	public void pushRaisesNotificationsAndPollingSeesUsedCoupons() throws Exception {
		home(2);
		NotificationManager nm = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
		peer(1, "setChatMsg_text", 2, "", "晚上一起跑步");
		peer(3, "setRelationRequest", 2, "我是强哥");
		peer(1, "setThemeReply", 1, "好主意", 0);
		AppHost.waitFor(() -> shadowOf(nm).getNotification(101) != null && shadowOf(nm).getNotification(103) != null
				&& CircleUtils.getConfigInt(AppHost.context(), "msgCount", 0) == 1);
		Notification chatNote = shadowOf(nm).getNotification(101);
		assertEquals("阿伟", shadowOf(chatNote).getContentTitle().toString());
		assertEquals("晚上一起跑步", shadowOf(chatNote).getContentText().toString());
		assertEquals("强哥请求添加好友", shadowOf(shadowOf(nm).getNotification(103)).getContentText().toString());
		// tapping the notification opens the chat, which clears it
		Intent tapped = shadowOf(chatNote.contentIntent).getSavedIntent();
		ChatActivity chat = AppHost.launch(ChatActivity.class, tapped);
		assertTrue(rows(chat.listView).contains("晚上一起跑步"));
		assertEquals(null, shadowOf(nm).getNotification(101));
		// the polling alarm: a coupon of mine used at a shop makes the coupon screens refresh
		AlarmManager alarms = (AlarmManager) AppHost.context().getSystemService(Context.ALARM_SERVICE);
		Intent poll = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(PollingService.class.getName(), poll.getComponent().getClassName());
		peer(2, "setCouponReceive", 1);
		Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 1);
		AppHost.settle();
		Backend.store().table("couponRecs").get(0).addProperty("spendStatus", 1);
		Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 2);
		AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.lantenia.service.ACTION_USE_COUPON".equals(i.getAction())));
	}

	@Test
	public void refusedSendsAreMarkedFailed() throws Exception {
		home(1);
		ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent(AppHost.context(), ChatActivity.class)
				.putExtra("targetUserId", 99).putExtra("targeNickName", "路人"));
		((EditText) chat.findViewById(R.id.et_comment)).setText("在吗");
		chat.findViewById(R.id.btn_comment).performClick();
		AppHost.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()) && rows(chat.listView).contains("发送失败"));
		// the circle's owner bans me; my group message is refused
		peer(2, "setCircleUserBanned", 1, 1);
		ChatGroupActivity group = AppHost.launch(ChatGroupActivity.class, new Intent(AppHost.context(), ChatGroupActivity.class)
				.putExtra("circleId", 1).putExtra("circleName", "跑步爱好者"));
		((EditText) group.findViewById(R.id.et_comment)).setText("有人吗");
		group.findViewById(R.id.btn_comment).performClick();
		AppHost.waitFor(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Backend.store().table("groupChats").isEmpty() && chats().isEmpty());
	}
}
