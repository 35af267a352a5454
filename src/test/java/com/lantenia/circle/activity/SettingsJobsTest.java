package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.receiver.PushReceiver;
import com.lantenia.circle.service.UpdateWidgetService;
import com.lantenia.circle.util.BoolPrefs;
import com.lantenia.circle.util.CircleUtils;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Settings, feedback, web pages, SOS and shortcuts, the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
	private static Context ctx() {
		return AppHost.context();
	}

	private static CircleMainActivity home() {
		AppHost.backend();
		AppHost.signedIn(1);
		return AppHost.launch(CircleMainActivity.class, new Intent(ctx(), CircleMainActivity.class));
	}

	/** The settings entry of the home screen's user-centre tab. */
	private static Activity settings(CircleMainActivity main) {
		main.findViewById(R.id.rl_dynamic).performClick();
		return open(main, R.id.tv_uc_setting);
	}

	private static Activity settings() {
		return settings(home());
	}

	private static String texts(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) b.append(texts(((ViewGroup) v).getChildAt(k)));
		return b.toString();
	}

	private static String dialogText() {
		return texts(AppHost.dialog());
	}

	private static void clickInDialog(String button) {
		AppHost.withText(AppHost.dialog(), button).performClick();
		AppHost.settle();
	}

	private static void pickTime(Activity a, int row, int hour) {
		a.findViewById(row).performClick();
		TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
		d.updateTime(hour, 0);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private static String toastAfter(Runnable click) {
		ShadowToast.reset();
		click.run();
		AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Quiet hours and alert toggles are stored; text size picks the theme; about shows the version and checks for updates. */
	@Test
	public void settingsStoreQuietHoursAlertsAndCheckForUpdates() {
		Activity menu = settings();
		assertTrue(AppHost.screenText(menu).contains("免打扰设置"));
		Activity notify = open(menu, R.id.rl_nonnotify);
		assertEquals(View.GONE, notify.findViewById(R.id.beginLayout).getVisibility());
		((ToggleButton) notify.findViewById(R.id.wiperSwitch)).performClick();
		assertTrue(AppHost.screenText(notify).contains("开始时间\n22:00\n结束时间\n08:00"));
		pickTime(notify, R.id.beginLayout, 13);
		pickTime(notify, R.id.endLayout, 14);
		assertEquals("13:00", ((TextView) notify.findViewById(R.id.beginTime)).getText().toString());
		assertEquals(1, CircleUtils.readIntPref(ctx(), "noPush_state", 0));
		assertEquals(13, CircleUtils.readIntPref(ctx(), "noPush_beginHour", 0));
		assertEquals(14, CircleUtils.readIntPref(ctx(), "noPush_endHour", 0));
		assertEquals(View.VISIBLE, AppHost.launch(SettingNotifyActivity.class, new Intent()).findViewById(R.id.endLayout).getVisibility());

		Activity alert = open(menu, R.id.rl_message_alert);
		ToggleButton voice = alert.findViewById(R.id.mTogBtn_messgeVoice);
		assertTrue(voice.isChecked() && ((ToggleButton) alert.findViewById(R.id.mTogBtn_messgeVibrate)).isChecked());
		voice.performClick();
		assertFalse(BoolPrefs.getPrefBoolean(ctx(), "messgeVoice", true));
		TypedValue small = new TypedValue();
		alert.getTheme().resolveAttribute(android.R.attr.textAppearanceSmall, small, true);
		assertEquals(android.R.style.TextAppearance_Small, small.resourceId);

		CircleUtils.putPref(ctx(), "text_size_statu", 2);
		Activity about = open(menu, R.id.rl_about);
		about.getTheme().resolveAttribute(android.R.attr.textAppearanceSmall, small, true);
		assertEquals(android.R.style.TextAppearance_Large, small.resourceId);
		assertTrue(AppHost.screenText(about).startsWith("关于兴趣圈\nV1.0\n应用介绍\n功能帮助\n意见反馈\n检查更新"));
		assertEquals("已是最新版本", toastAfter(() -> about.findViewById(R.id.rl_update).performClick()));
		Backend.store().insert("appReleases", null, JsonParser.parseString("{\"packageName\":\"com.lantenia.circle\",\"versionName\":\"1.1\","
				+ "\"updateInfo\":\"修复问题\",\"updateURL\":\"http://app.service.example/download/circle-1.1.apk\"}").getAsJsonObject());
		about.findViewById(R.id.rl_update).performClick();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("1.1"));
		assertTrue(dialogText().startsWith("发现新版本 1.1\n修复问题\n以后再说\n立即更新"));
		clickInDialog("立即更新");
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://app.service.example/download/circle-1.1.apk", view.getDataString());
	}

	private static Notification pushText(int id) {
		String msg = "{\"msgId\":" + id + ",\"userId\":2,\"nickName\":\"娜娜\",\"msgType\":1,\"msgContent\":\"你好\",\"createTime\":\"2024-05-01 10:00:00\"}";
		JsonObject p = new JsonObject();
		p.addProperty("key", "CHAT_MSG");
		p.addProperty("value", msg);
		NotificationManager nm = (NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		ctx().sendBroadcast(new Intent(PushReceiver.ACTION_PUSH).putExtra("payload", p.toString()));
		AppHost.waitFor(() -> shadowOf(nm).getNotification(102) != null);
		return shadowOf(nm).getNotification(102);
	}

	/** Push side: what the alert and quiet-hour screens store is what a new message's notification follows. */
	@Test
	public void notificationsFollowAlertAndQuietHourSettings() {
		Activity menu = settings();
		assertEquals(Notification.DEFAULT_ALL, pushText(7001).defaults);
		open(menu, R.id.rl_message_alert).findViewById(R.id.mTogBtn_messgeVoice).performClick();
		assertEquals(Notification.DEFAULT_VIBRATE, pushText(7002).defaults);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		Activity notify = open(menu, R.id.rl_nonnotify);
		notify.findViewById(R.id.wiperSwitch).performClick();
		pickTime(notify, R.id.beginLayout, (hour + 2) % 24);
		pickTime(notify, R.id.endLayout, (hour + 3) % 24);
		assertEquals(Notification.DEFAULT_VIBRATE, pushText(7003).defaults);
		pickTime(notify, R.id.beginLayout, (hour + 23) % 24);
		pickTime(notify, R.id.endLayout, (hour + 1) % 24);
		Notification quiet = pushText(7004);
		assertEquals(0, quiet.defaults);
		assertEquals("你好", shadowOf(quiet).getContentText().toString());
	}

	/** Feedback from the about screen; empty content and a rejected reply are refused. */
	@Test
	public void feedbackIsSentAndStored() {
		Activity about = open(settings(), R.id.rl_about);
		Activity feedback = open(about, R.id.rl_feedback);
		assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_top_title)).getText().toString());
		View submit = feedback.findViewById(R.id.bt_feedback);
		assertEquals("内容不能为空", toastAfter(submit::performClick));
		((EditText) feedback.findViewById(R.id.ev_content)).setText("  希望增加夜间模式  ");
		CircleUtils.saveValue(ctx(), "token", "expired");
		assertEquals("登录已失效，请重新登录", toastAfter(submit::performClick));
		assertFalse(feedback.isFinishing());
		AppHost.signedIn(1);
		assertEquals("反馈成功", toastAfter(submit::performClick));
		assertTrue(feedback.isFinishing());
		List<JsonObject> rows = Backend.store().table("feedback");
		assertEquals(1, rows.size());
		assertEquals("希望增加夜间模式", rows.get(0).get("content").getAsString());
		assertEquals(1, rows.get(0).get("userId").getAsInt());
		assertEquals("com.lantenia.circle", rows.get(0).get("packageName").getAsString());
	}

	/** App pages come from getAppUrl and open in the web screen; a party of type 2 opens its own page with the token. */
	@Test
	public void appUrlsOpenInTheWebScreens() throws Exception {
		Activity about = open(settings(), R.id.rl_about);
		about.findViewById(R.id.rl_introduction).performClick();
		AppHost.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
		Activity web = AppHost.follow(about);
		assertEquals("功能介绍", ((TextView) web.findViewById(R.id.tv_top_title)).getText().toString());
		String url = shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl();
		assertEquals("http://app.service.example/index.php/Home/Page/show/key/app_intro", url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("圈子、话题、动态"));
		}
		Backend.store().table("appUrls").removeIf(u -> u.get("key").getAsString().equals("app_help"));
		assertEquals("页面不存在", toastAfter(() -> about.findViewById(R.id.rl_function).performClick()));
		assertNull(shadowOf(about).getNextStartedActivity());

		JsonObject party = Backend.store().find("parties", "partyId", 1);
		party.addProperty("partyType", 2);
		party.addProperty("partyUrl", "http://app.circle.example/party/1");
		Activity detail = AppHost.launch(PartyDetailActivity.class, new Intent(ctx(), PartyDetailActivity.class).putExtra("partyId", 1));
		AppHost.waitFor(() -> AppHost.screenText(detail).contains("奥森10公里约跑"));
		detail.findViewById(R.id.ll_partyRegister).performClick();
		Activity web2 = AppHost.follow(detail);
		assertEquals(WebViewActivity2.class, web2.getClass());
		assertEquals("http://app.circle.example/party/1/token/" + CircleUtils.encode(Backend.store().token(1)) + "/dev/"
				+ CircleUtils.encode(CircleUtils.getDeviceId()), shadowOf((WebView) web2.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}

	/** SOS counts down then calls (unless cancelled; refused before review); health and service screens call their numbers; shortcuts. */
	@Test
	public void sosCountsDownThenCallsAndContactsCall() {
		AppHost.backend();
		AppHost.signedIn(1);
		CircleUtils.saveValue(ctx(), "userAuth", 0);
		SosCallConfirm refused = AppHost.launch(SosCallConfirm.class, new Intent(ctx(), SosCallConfirm.class));
		assertTrue(dialogText().contains("您尚未通过实名认证，暂不能使用紧急求助"));
		clickInDialog("确定");
		assertTrue(refused.isFinishing());
		assertNull(shadowOf(refused).getNextStartedActivity());

		CircleUtils.saveValue(ctx(), "userAuth", 1);
		SosCallConfirm sos = AppHost.launch(SosCallConfirm.class, new Intent(ctx(), SosCallConfirm.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals("3秒后拨打紧急呼叫", ((TextView) sos.findViewById(R.id.sos_dialInfo)).getText().toString());
		assertNull(shadowOf(sos).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent call = shadowOf(sos).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:000000000000", call.getDataString());
		assertEquals("0", ((TextView) sos.findViewById(R.id.sos_countdown)).getText().toString());
		assertTrue(sos.isFinishing());
		SosCallConfirm cancelled = AppHost.launch(SosCallConfirm.class, new Intent(ctx(), SosCallConfirm.class));
		cancelled.findViewById(R.id.sos_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertTrue(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());

		Activity health = AppHost.launch(ContactsDetailActivity.class, new Intent(ctx(), ContactsDetailActivity.class).putExtra("showType", "medical"));
		assertTrue(AppHost.screenText(health).contains("医疗服务"));
		health.findViewById(R.id.ll_callNumber).performClick();
		assertEquals("tel:055500000002", shadowOf(health).getNextStartedActivity().getDataString());
		Activity service = AppHost.launch(ContactsCallServiceActivity.class,
				new Intent(ctx(), ContactsCallServiceActivity.class).putExtra("showType", "service"));
		assertTrue(AppHost.screenText(service).contains("绿键服务"));
		service.findViewById(R.id.iv_call).performClick();
		Intent serviceCall = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, serviceCall.getAction());
		assertEquals("tel:055500000001", serviceCall.getDataString());
		// a contact with its head picture
		android.graphics.Bitmap head = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
		for (Class<? extends Activity> screen : java.util.Arrays.asList(ContactsDetailActivity.class, ContactsCallServiceActivity.class)) {
			Activity contact = AppHost.launch(screen, new Intent(ctx(), screen).putExtra("contactName", "娜娜")
					.putExtra("contactNumber", "13800000002").putExtra("contactHead", head));
			assertNotNull(((android.widget.ImageView) contact.findViewById(R.id.contact_head)).getDrawable());
		}
	}

	private static Intent broadcast(int fromEnd) {
		List<Intent> all = shadowOf((Application) ctx()).getBroadcastIntents();
		return all.get(all.size() - 1 - fromEnd);
	}

	private static void assertShortcut(Intent b, String action, String name, Class<?> target, String showType) {
		assertEquals(action, b.getAction());
		assertEquals(name, b.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = b.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(target.getName(), launch.getComponent().getClassName());
		assertEquals(showType, launch.getStringExtra("showType"));
	}

	/** Shortcuts: the home screen's first-start offer adds all three; the settings toggles add and remove each launcher shortcut with the extra its screen reads. */
	@Test
	public void shortcutTogglesAddAndRemoveLauncherShortcuts() {
		CircleMainActivity main = home();
		assertTrue(dialogText().contains("是否在桌面创建求助、健康、服务快捷方式？"));
		clickInDialog("确定");
		assertEquals(1, CircleUtils.getConfigInt(ctx(), "isdealshortcut", 0));
		assertShortcut(broadcast(2), "com.android.launcher.action.INSTALL_SHORTCUT", "求助", SosCallConfirm.class, "");
		assertShortcut(broadcast(1), "com.android.launcher.action.INSTALL_SHORTCUT", "健康", ContactsDetailActivity.class, "medical");
		assertShortcut(broadcast(0), "com.android.launcher.action.INSTALL_SHORTCUT", "服务", ContactsCallServiceActivity.class, "service");
		Activity shortcuts = open(settings(main), R.id.rl_shortcut);
		assertTrue(AppHost.screenText(shortcuts).startsWith("快捷方式\n求助"));
		shortcuts.findViewById(R.id.tBtn_red).performClick();
		assertShortcut(broadcast(0), "com.android.launcher.action.INSTALL_SHORTCUT", "求助", SosCallConfirm.class, "");
		shortcuts.findViewById(R.id.tBtn_green).performClick();
		assertShortcut(broadcast(0), "com.android.launcher.action.INSTALL_SHORTCUT", "健康", ContactsDetailActivity.class, "medical");
		shortcuts.findViewById(R.id.tBtn_yellow).performClick();
		assertShortcut(broadcast(0), "com.android.launcher.action.INSTALL_SHORTCUT", "服务", ContactsCallServiceActivity.class, "service");
		shortcuts.findViewById(R.id.tBtn_green).performClick();
		assertShortcut(broadcast(0), "com.android.launcher.action.UNINSTALL_SHORTCUT", "健康", ContactsDetailActivity.class, null);
	}

	/** The widget's four buttons open the circle home, health, service and SOS screens with the extras they read. */
	@Test
	public void widgetButtonsOpenTheirScreens() throws Exception {
		AppHost.backend();
		AppWidgetManager manager = AppWidgetManager.getInstance(ctx());
		// The launcher's part: a provider-wide update goes to each of the provider's widgets.
		Class<?> host = Class.forName("com.android.internal.appwidget.IAppWidgetService");
		ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(host.getClassLoader(), new Class<?>[] { host }, (p, m, a) -> {
			if (m.getName().equals("updateAppWidgetProvider")) manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) a[0]), (RemoteViews) a[1]);
			return null;
		}));
		int id = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.view_widget);
		Application app = (Application) ctx();
		assertEquals(UpdateWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		for (int pass = 0; pass < 2; pass++) {
			View widget = shadowOf(manager).getViewFor(id);
			assertEquals("兴趣圈\n健康\n服务\n求助\n", texts(widget));
			int[] buttons = { R.id.ll_circle, R.id.ll_health, R.id.ll_service, R.id.ll_sos };
			Class<?>[] screens = { CircleMainActivity.class, ContactsDetailActivity.class, ContactsCallServiceActivity.class, SosCallConfirm.class };
			String[] types = { null, "medical", "service", null };
			for (int k = 0; k < 4; k++) {
				widget.findViewById(buttons[k]).performClick();
				Intent started = shadowOf(app).getNextStartedActivity();
				assertNotNull(started);
				assertEquals(screens[k].getName(), started.getComponent().getClassName());
				assertEquals(types[k], started.getStringExtra("showType"));
			}
			Robolectric.buildService(UpdateWidgetService.class).create().startCommand(0, 1);
		}
	}
}
