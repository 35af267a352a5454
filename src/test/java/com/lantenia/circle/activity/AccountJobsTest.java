package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.click;
import static com.lantenia.circle.AppHost.launcher;
import static com.lantenia.circle.AppHost.toast;
import static com.lantenia.circle.AppHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.service.LocationService;
import com.lantenia.circle.service.UpdateWidgetService;
import com.lantenia.circle.util.CircleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import hprose.client.HproseHttpClient;

/** Start gate, log in, register, auto login, log out, passwords, profiles. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the button of the latest dialog, after typing into its edit field when input is given. */
	private static void dialog(String button, String input) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		if (input != null) {
			AppHost.find(d.getWindow().getDecorView(), EditText.class, null).setText(input);
		}
		withText(d.getWindow().getDecorView(), button).performClick();
		AppHost.settle();
	}

	/** A rotation recreates the home screen: it shows its four tab pages once, not a second set on top. */
	@Test
	public void recreatedHomeKeepsOneSetOfTabs() {
		AppHost.backend();
		AppHost.signedIn(1);
		ActivityController<CircleMainActivity> home = Robolectric.buildActivity(CircleMainActivity.class, launcher()).setup();
		AppHost.settle();
		home.recreate();
		AppHost.settle();
		assertEquals(4, ((ViewGroup) home.get().findViewById(R.id.fragment_container)).getChildCount());
	}

	@Test
	public void startGateOpensHomeWithStoredTokenAndWaitScreenWhileApplying() {
		AppHost.backend();
		AppHost.signedIn(1);
		CircleMainActivity main = AppHost.launch(CircleMainActivity.class, launcher());
		assertTrue(!main.isFinishing());
		assertEquals("兴趣圈", ((TextView) main.findViewById(R.id.tv_top_title)).getText().toString());
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.fragment_container)).getChildCount());
		// start-up work: crash reporter, polling alarm, location and widget services, update check
		assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.crash"));
		assertNotNull(shadowOf(AppHost.context().getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm());
		android.app.Application app = (android.app.Application) AppHost.context();
		assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(UpdateWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		Backend.store().table("appReleases").get(0).addProperty("versionName", "9.9");
		AppHost.launch(CircleMainActivity.class, launcher());
		AppHost.waitFor(() -> withText(AppHost.dialog(), "发现新版本 9.9") != null);

		CircleUtils.saveValue(AppHost.context(), "regApply", 0);
		try {
			CircleMainActivity gate = AppHost.launch(CircleMainActivity.class, launcher());
			Activity wait = AppHost.follow(gate);
			assertEquals(WaitActivity.class, wait.getClass());
			assertTrue(AppHost.screenText(wait).contains("等待验证"));
		} finally {
			CircleUtils.saveValue(AppHost.context(), "regApply", -1);
		}
	}

	@Test
	public void logInWithSmsCodeThenBindingByPhoneAndIdCard() {
		AppHost.backend();
		CircleUtils.saveValue(AppHost.context(), "token", "");
		Activity login = AppHost.follow(AppHost.launch(CircleMainActivity.class, launcher()));
		assertEquals(LoginActivity.class, login.getClass());
		// empty phone refused on screen
		click(login, R.id.btn_login_nextStep);
		assertEquals("请输入正确的手机号码", toast());
		type(login, R.id.et_chk_mobilePhone, "13900000009");
		click(login, R.id.btn_login_nextStep);
		dialog("确认", null);
		String code = Backend.store().smsCode("13900000009");
		assertNotNull(code);
		// empty code, then a wrong code
		click(login, R.id.btn_login_nextStep);
		assertEquals("请输入验证码", toast());
		type(login, R.id.et_chk_smscode, "000000".equals(code) ? "111111" : "000000");
		click(login, R.id.btn_login_nextStep);
		AppHost.waitFor(() -> toast().contains("验证码"));
		System.out.println("wrong code -> " + toast());
		// the right code: the phone is new, so the app offers to bind it to an account
		type(login, R.id.et_chk_smscode, code);
		click(login, R.id.btn_login_nextStep);
		dialog("绑定爱心铃", null);
		type(login, R.id.et_login_telphone, "13800000003");
		type(login, R.id.et_login_idCard, "110101198803033456");
		click(login, R.id.btn_login_nextStep);
		AppHost.waitFor(login::isFinishing);
		assertEquals("验证成功", toast());
		assertEquals(3, CircleUtils.getInt(AppHost.context(), "userId", 0));
		assertEquals("13900000009", Backend.store().user(3).get("userPhone").getAsString());
		Activity home = AppHost.follow(login);
		assertEquals(CircleMainActivity.class, home.getClass());
		assertTrue(!home.isFinishing());
	}

	@Test
	public void registerANewPhoneThroughTheWizardThenWait() {
		AppHost.backend();
		CircleUtils.saveValue(AppHost.context(), "token", "");
		Activity login = AppHost.follow(AppHost.launch(CircleMainActivity.class, launcher()));
		type(login, R.id.et_chk_mobilePhone, "13900000008");
		click(login, R.id.btn_login_nextStep);
		dialog("确认", null);
		type(login, R.id.et_chk_smscode, Backend.store().smsCode("13900000008"));
		click(login, R.id.btn_login_nextStep);
		dialog("注册爱心铃", null);
		RegisterActivity reg = (RegisterActivity) AppHost.follow(login);
		assertEquals("13900000008", ((TextView) reg.findViewById(R.id.et_mobilePhone)).getText().toString());
		assertTrue(!reg.nextButton.isEnabled());
		type(reg, R.id.et_userName, "赵六");
		type(reg, R.id.et_idCard, "110101199505055678");
		type(reg, R.id.et_address, "北京");
		click(reg, R.id.next_button);
		type(reg, R.id.et_eName1, "赵父");
		click(reg, R.id.next_button);
		System.out.println(AppHost.screenText(reg));
		assertTrue(AppHost.screenText(reg).contains("赵六"));
		click(reg, R.id.next_button);
		AppHost.waitFor(reg::isFinishing);
		assertEquals("注册成功", toast());
		assertEquals("赵六", Backend.store().userByPhone("13900000008").get("userName").getAsString());
		Activity wait = AppHost.follow(AppHost.follow(reg));
		try {
			assertEquals(WaitActivity.class, wait.getClass());
			assertTrue(AppHost.screenText(wait).contains("等待验证"));
		} finally {
			CircleUtils.saveValue(AppHost.context(), "regApply", -1);
		}
	}

	@Test
	public void autoLoginFromATokenExtra() {
		AppHost.backend();
		Intent auto = launcher().putExtra("token", Backend.store().token(2)).putExtra("userId", 2);
		CircleMainActivity main = AppHost.launch(CircleMainActivity.class, auto);
		AppHost.waitFor(() -> CircleUtils.getInt(AppHost.context(), "userId", 0) == 2);
		assertEquals("娜娜", CircleUtils.getString(AppHost.context(), "nickName", ""));
		assertEquals(Backend.store().token(2), CircleUtils.getString(AppHost.context(), "token", ""));
		assertTrue(!main.isFinishing());
		// a token the server does not know: back to the login screen
		CircleMainActivity bad = AppHost.launch(CircleMainActivity.class, launcher().putExtra("token", "nope").putExtra("userId", 2));
		AppHost.waitFor(bad::isFinishing);
		assertEquals("登录已失效，请重新登录", toast());
		assertEquals(LoginActivity.class, AppHost.follow(bad).getClass());
	}

	private static CircleMainActivity main;

	/** Home, tab 我的, 设置, 个人信息: the profile screen of the signed-in user. */
	private static UserInfoSettingActivity profile(int userId) {
		AppHost.backend();
		AppHost.signedIn(userId);
		main = AppHost.launch(CircleMainActivity.class, launcher());
		click(main, R.id.rl_dynamic);
		click(main, R.id.tv_uc_setting);
		Activity settings = AppHost.follow(main);
		click(settings, R.id.rl_personinfo);
		UserInfoSettingActivity profile = (UserInfoSettingActivity) AppHost.follow(settings);
		AppHost.waitFor(() -> profile.nameText.length() > 0);
		return profile;
	}

	@Test
	public void logOutClearsTheTokenAndGoesBackToLogin() throws Exception {
		UserInfoSettingActivity profile = profile(1);
		click(profile, R.id.btn_logout);
		dialog("确定", null);
		assertEquals("注销成功", toast());
		AppHost.waitFor(() -> CircleUtils.getString(AppHost.context(), "token", "").isEmpty());
		assertEquals(1, CircleUtils.getInt(AppHost.context(), "isLogout", 0));
		assertTrue(profile.isFinishing());
		assertEquals(LoginActivity.class, AppHost.follow(profile).getClass());
		// the next start asks for a login again
		assertEquals(LoginActivity.class, AppHost.follow(AppHost.launch(CircleMainActivity.class, launcher())).getClass());
		// a friend's message after the log-out raises nothing on this device
		new HproseHttpClient("http://app.service.example/index.php/Service/ServiceInterface11").invoke("setChatMsg_text",
				new Object[] { Backend.store().token(2), 1, "", "在吗" });
		long quiet = System.currentTimeMillis() + 4000; // longer than a round of the push client
		AppHost.waitFor(() -> System.currentTimeMillis() > quiet);
		assertTrue(shadowOf((NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}

	@Test
	public void payPasswordWithSmsCode() {
		UserInfoSettingActivity profile = profile(1);
		click(profile, R.id.rl_person_pwd);
		UserPwdActivity pwd = (UserPwdActivity) AppHost.follow(profile);
		Backend.stop();
		try {
			click(pwd, R.id.btn_pwd_smsResent);
			AppHost.waitFor(() -> pwd.resendButton.isEnabled());
			assertEquals(AppHost.context().getString(R.string.error_nonetwork), toast());
		} finally {
			Backend.start();
		}
		AppHost.signedIn(1);
		click(pwd, R.id.btn_pwd_smsResent); // a request that failed can be made again at once
		AppHost.waitFor(() -> "验证码已发送".equals(toast()));
		String code = Backend.store().smsCode("13800000001");
		type(pwd, R.id.et_pwd1, "123456");
		type(pwd, R.id.et_pwd2, "12345");
		click(pwd, R.id.btn_pwd_submit);
		assertEquals("密码须为6位数字", toast());
		type(pwd, R.id.et_pwd2, "123456");
		click(pwd, R.id.btn_pwd_submit);
		assertEquals("请输入短信验证码", toast());
		type(pwd, R.id.et_pwd_smscode, "000000".equals(code) ? "111111" : "000000");
		click(pwd, R.id.btn_pwd_submit);
		AppHost.waitFor(() -> "验证码错误".equals(toast()));
		type(pwd, R.id.et_pwd1, "654321");
		type(pwd, R.id.et_pwd_smscode, code);
		click(pwd, R.id.btn_pwd_submit);
		AppHost.waitFor(() -> "两次输入的密码不一致".equals(toast()));
		type(pwd, R.id.et_pwd1, "123456");
		click(pwd, R.id.btn_pwd_submit);
		AppHost.waitFor(pwd::isFinishing);
		assertEquals("密码设置成功", toast());
		assertEquals("123456", Backend.store().user(1).get("payPwd").getAsString());
	}

	@Test
	public void myProfileShowsAndEditsNicknameSexSignatureAndAvatar() throws Exception {
		UserInfoSettingActivity profile = profile(1);
		String shown = AppHost.screenText(profile);
		assertTrue(shown, shown.contains("阿伟") && shown.contains("男") && shown.contains("每天进步一点点")
				&& shown.contains("13800000001"));
		click(profile, R.id.rl_person_name);
		dialog("确定", "");
		assertEquals("昵称不能为空", toast());
		click(profile, R.id.rl_person_name);
		dialog("确定", "伟哥");
		AppHost.waitFor(() -> "伟哥".contentEquals(profile.nameText.getText()));
		click(profile, R.id.rl_person_sex);
		((android.widget.RadioButton) withText(AppHost.dialog(), "女")).setChecked(true);
		dialog("确定", null);
		AppHost.waitFor(() -> "女".contentEquals(profile.sexText.getText()));
		click(profile, R.id.rl_person_signature);
		dialog("确定", "周末跑步");
		AppHost.waitFor(() -> "周末跑步".contentEquals(profile.signatureText.getText()));
		com.google.gson.JsonObject me = Backend.store().user(1);
		assertEquals("伟哥", me.get("nickName").getAsString());
		assertEquals(0, me.get("userSex").getAsInt());
		assertEquals("周末跑步", me.get("userSignature").getAsString());
		assertEquals("伟哥", CircleUtils.getString(AppHost.context(), "nickName", ""));
		AppHost.waitFor(() -> AppHost.screenText(main).contains("伟哥"));
		// avatar: pick from the gallery, crop, upload
		ShadowToast.reset();
		click(profile, R.id.rl_person_icon);
		profile.popupWindow.getContentView().findViewById(R.id.picture).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		java.io.File img = new java.io.File(AppHost.context().getCacheDir(), "pick.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(img)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(img)));
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data",
				android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888)));
		AppHost.waitFor(() -> "修改成功".equals(toast()) && me.get("userPhoto").getAsString().startsWith("upload/"));
	}

	@Test
	public void anotherUsersPageWithCirclesThemesMessageRemarkAndAddFriend() {
		AppHost.backend();
		AppHost.signedIn(1);
		Intent nearby = new Intent(AppHost.context(), UserInfoActivity.class).putExtra("userId", 2)
				.putExtra("nickName", "娜娜").putExtra("headUrl", "seed/user/2.png");
		UserInfoActivity friend = AppHost.launch(UserInfoActivity.class, nearby);
		AppHost.waitFor(() -> friend.levelView.length() > 0);
		String shown = AppHost.screenText(friend);
		System.out.println(shown);
		assertTrue(shown, shown.contains("娜娜") && shown.contains("爱跑步爱生活"));
		click(friend, R.id.rl_circle);
		Activity circles = AppHost.follow(friend);
		assertEquals(CircleListByFriendJoinedActivity.class, circles.getClass());
		AppHost.waitFor(() -> AppHost.screenText(circles).contains("跑步爱好者"));
		click(friend, R.id.rl_publish);
		Activity themes = AppHost.follow(friend);
		assertEquals(ThemeListByFriendActivity.class, themes.getClass());
		AppHost.waitFor(() -> AppHost.screenText(themes).contains("周末晨跑约起"));
		click(friend, R.id.btn_setmark);
		dialog("确定", "跑友娜娜");
		AppHost.waitFor(() -> "设置成功".equals(toast()));
		assertEquals("跑友娜娜", ((TextView) friend.findViewById(R.id.tv_user_name)).getText().toString());
		click(friend, R.id.btn_send);
		Intent chat = shadowOf(friend).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2, chat.getIntExtra("targetUserId", 0));
		// a stranger: circles closed, a friend request goes out
		UserInfoActivity stranger = AppHost.launch(UserInfoActivity.class, new Intent(AppHost.context(), UserInfoActivity.class)
				.putExtra("userId", 3).putExtra("nickName", "强哥"));
		AppHost.waitFor(() -> stranger.levelView.length() > 0);
		click(stranger, R.id.rl_circle);
		assertEquals("你还不是对方好友", toast());
		click(stranger, R.id.btn_addcontact);
		dialog("发送", "我是阿伟");
		AppHost.waitFor(() -> "好友请求已发送".equals(toast()));
		assertEquals("我是阿伟", Backend.store().where("requests", q -> q.get("targetUserId").getAsInt() == 3).get(0)
				.get("applyMsg").getAsString());
	}
}
