package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.click;
import static com.lantenia.circle.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;
import android.widget.TextView;

import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.model.CircleIgnoreModel;
import com.lantenia.circle.util.DbHelper;
import com.lidroid.xutils.db.sqlite.Selector;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The circle jobs run as a user runs them, from the circle tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

	static CircleMainActivity home(int userId) {
		AppHost.backend();
		return homeOf(userId);
	}

	/** The circle tab of the home screen, for a user signed in on this phone now (the store is kept). */
	static CircleMainActivity homeOf(int userId) {
		AppHost.signedIn(userId);
		CircleMainActivity main = AppHost.launch(CircleMainActivity.class, AppHost.launcher());
		main.findViewById(R.id.rl_cicle).performClick();
		AppHost.settle();
		return main;
	}

	static void item(AdapterView<?> list, int position) {
		list.performItemClick(null, position, position);
		AppHost.settle();
	}

	static boolean shows(Activity a, String text) {
		return AppHost.screenText(a).contains(text);
	}

	/** Clicks the button with this word in the dialog shown last. */
	static void dialogClick(String word) {
		AppHost.find(AppHost.dialog(), Button.class, word).performClick();
		AppHost.settle();
	}

	static boolean member(int circleId, int userId) {
		return Backend.store().where("members", m -> m.get("circleId").getAsInt() == circleId
				&& m.get("userId").getAsInt() == userId).size() == 1;
	}

	/** Points the camera at the image and scans it from the home screen's menu; returns the scan screen. */
	static CaptureActivity scan(CircleMainActivity main, Bitmap code) throws Exception {
		File image = File.createTempFile("code", ".png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			code.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.setProperty("circle.camera.image", image.getPath());
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		click(main, R.id.ib_top_image);
		main.popupWindow.getContentView().findViewById(R.id.ll_scan).performClick();
		CaptureActivity capture = (CaptureActivity) AppHost.follow(main);
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
		AppHost.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the camera's frames come with time
			return capture.isFinishing();
		});
		System.clearProperty("circle.camera.image");
		return capture;
	}

	static int groupMessages(int circleId) throws Exception {
		java.util.List<?> l = DbHelper.getDbUtils(AppHost.context())
				.findAll(Selector.from(ChatGroupMsgModel.class).where("circleId", "=", circleId));
		return l == null ? 0 : l.size();
	}

	/** The ban button of the member's row in the member list. */
	static Button banButton(GroupMemberListActivity list, int userId) {
		AdapterView<?> rows = list.findViewById(android.R.id.list);
		for (int i = 0; i < list.members.size(); i++) {
			if (list.members.get(i).getUserId() == userId) {
				return rows.getChildAt(i + 1 - rows.getFirstVisiblePosition()).findViewById(R.id.btn_opration_member);
			}
		}
		throw new AssertionError("no row for " + userId);
	}

	@Test
	public void browseCircles() {
		CircleMainActivity main = home(1);
		AppHost.waitFor(() -> shows(main, "篮球圈"));
		String text = AppHost.screenText(main);
		System.out.println("== circle home\n" + text);
		assertTrue(text.contains("跑步爱好者"));
		click(main, R.id.rl_all_circle);
		Activity all = AppHost.follow(main);
		AppHost.waitFor(() -> shows(all, "旅行"));
		System.out.println("== all circles\n" + AppHost.screenText(all));
		assertTrue(shows(all, "背包客"));
		AdapterView<?> grid = all.findViewById(R.id.interest_gridView);
		item(grid, 0);
		Activity sport = AppHost.follow(all);
		AppHost.waitFor(() -> shows(sport, "篮球圈"));
		System.out.println("== category\n" + AppHost.screenText(sport));
		assertEquals("运动健身圈子", ((TextView) sport.findViewById(R.id.tv_top_title)).getText().toString());
		assertTrue(!shows(sport, "吃货联盟"));
		item(grid, grid.getCount() - 1);
		Activity cats = AppHost.follow(all);
		AppHost.waitFor(() -> shows(cats, "说走就走"));
		AdapterView<?> catList = cats.findViewById(android.R.id.list);
		item(catList, 2);
		Activity food = AppHost.follow(cats);
		AppHost.waitFor(() -> shows(food, "吃货联盟"));
		assertTrue(!shows(food, "篮球圈"));
		// the category search sends its word
		((EditText) cats.findViewById(R.id.et_circle_search)).setText("美食");
		click(cats, R.id.iv_circle_search);
		AppHost.waitFor(() -> !shows(cats, "说走就走"));
		assertTrue(shows(cats, "美食"));
		((EditText) cats.findViewById(R.id.et_circle_search)).setText("潜水");
		click(cats, R.id.iv_circle_search);
		AppHost.waitFor(() -> cats.findViewById(R.id.tv_none_search).getVisibility() == View.VISIBLE);
	}

	@Test
	public void searchCircles() {
		CircleMainActivity main = home(1);
		View tab = ((ViewGroup) main.findViewById(R.id.fragment_container)).getChildAt(2);
		((EditText) tab.findViewById(R.id.et_circle_search)).setText("吃");
		tab.findViewById(R.id.iv_circle_search).performClick();
		CircleSearchActivity search = (CircleSearchActivity) AppHost.follow(main);
		AppHost.waitFor(() -> shows(search, "吃货联盟"));
		System.out.println("== search 吃\n" + AppHost.screenText(search));
		assertFalse(shows(search, "篮球圈"));
		item(search.findViewById(android.R.id.list), 1);
		Activity detail = AppHost.follow(search);
		AppHost.waitFor(() -> shows(detail, "胡同里的小馆子"));
		((EditText) search.findViewById(R.id.et_circle_search)).setText("潜水");
		click(search, R.id.iv_circle_search);
		AppHost.waitFor(() -> shows(search, "没有搜索结果"));
		assertFalse(shows(search, "吃货联盟"));
	}

	@Test
	public void circleDetailJoinAndQuit() {
		CircleMainActivity main = home(1);
		AppHost.waitFor(() -> shows(main, "吃货联盟"));
		item(main.findViewById(R.id.interest_gridView), 1);
		CircleDetailActivity detail = (CircleDetailActivity) AppHost.follow(main);
		AppHost.waitFor(() -> shows(detail, "加入圈子"));
		System.out.println("== detail, parties tab\n" + AppHost.screenText(detail));
		click(detail, R.id.rl_contacts);
		assertTrue(shows(detail, "胡同里的小馆子"));
		click(detail, R.id.rl_cicle);
		AppHost.waitFor(() -> shows(detail, "分享美食探店"));
		System.out.println("== detail, intro tab\n" + AppHost.screenText(detail));
		assertFalse(shows(detail, "分类：\n圈子分类：")); // the code's own line, no label in front
		assertTrue(shows(detail, "娜娜"));
		click(detail, R.id.btn_join);
		AppHost.waitFor(() -> "加入成功".equals(toast()));
		assertTrue(member(3, 1));
		click(detail, R.id.ib_top_image);
		Activity group = AppHost.follow(detail);
		click(group, R.id.btn_circle_out);
		dialogClick("确定");
		AppHost.waitFor(() -> "退出成功".equals(toast()));
		assertFalse(member(3, 1));
		assertTrue(group.isFinishing());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_join).getVisibility());
		assertEquals("加入圈子", ((TextView) detail.findViewById(R.id.btn_join)).getText().toString());
		// recreated, its tabs still show this circle
		ActivityController<CircleDetailActivity> again = Robolectric.buildActivity(CircleDetailActivity.class, detail.getIntent()).setup();
		click(again.get(), R.id.rl_cicle);
		again.recreate();
		click(again.get(), R.id.rl_cicle);
		AppHost.waitFor(() -> shows(again.get(), "分享美食探店"));
	}

	@Test
	public void myAndFriendsCircles() {
		CircleMainActivity main = home(1);
		click(main, R.id.rl_join_circle);
		Activity mine = AppHost.follow(main);
		AppHost.waitFor(() -> shows(mine, "跑步爱好者"));
		System.out.println("== my circles\n" + AppHost.screenText(mine));
		assertFalse(shows(mine, "吃货联盟"));
		click(main, R.id.rl_dynamic);
		click(main, R.id.tv_uc_circles);
		Activity user = AppHost.follow(main);
		AppHost.waitFor(() -> shows(user, "跑步爱好者"));
		assertFalse(shows(user, "篮球圈"));
		Activity friend = AppHost.launch(UserInfoActivity.class,
				new Intent(AppHost.context(), UserInfoActivity.class).putExtra("userId", 2).putExtra("nickName", "娜娜"));
		AppHost.waitFor(() -> shows(friend, "爱跑步爱生活"));
		click(friend, R.id.rl_circle);
		Activity theirs = AppHost.follow(friend);
		AppHost.waitFor(() -> shows(theirs, "随手拍"));
		System.out.println("== 娜娜's circles\n" + AppHost.screenText(theirs));
		assertTrue(shows(theirs, "吃货联盟"));
		assertFalse(shows(theirs, "篮球圈"));
		Activity stranger = AppHost.launch(UserInfoActivity.class,
				new Intent(AppHost.context(), UserInfoActivity.class).putExtra("userId", 3).putExtra("nickName", "强哥"));
		click(stranger, R.id.rl_circle);
		assertEquals("你还不是对方好友", toast());
	}

	/** A refresh that fails for want of a network keeps the page: the next page loaded is the second, not the first again. */
	@Test
	public void aFailedRefreshOfMyCirclesKeepsThePage() {
		CircleMainActivity main = home(2);
		click(main, R.id.rl_join_circle);
		CircleListByJoinedActivity mine = (CircleListByJoinedActivity) AppHost.follow(main);
		AppHost.waitFor(() -> mine.circles.size() == 3);
		mine.pageSize = 1;
		mine.listView.setRefreshing();
		AppHost.waitFor(() -> mine.circles.size() == 1 && !mine.listView.isRefreshing());
		Backend.stop();
		try {
			mine.listView.setRefreshing();
			AppHost.waitFor(() -> !mine.listView.isRefreshing());
		} finally {
			Backend.start();
		}
		AppHost.signedIn(2);
		new CircleListByJoinedLoadMoreListener(mine).onLastItemVisible();
		AppHost.waitFor(() -> mine.circles.size() == 2);
		assertNotEquals(mine.circles.get(0).getCircleId(), mine.circles.get(1).getCircleId());
	}

	/** A touch outside closes the home menu by itself: the window is bright again and the menu button opens it at once. */
	@Test
	public void homeMenuOpensAgainAfterATouchOutside() {
		CircleMainActivity main = home(1);
		click(main, R.id.ib_top_image);
		main.popupWindow.dismiss();
		assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
		click(main, R.id.ib_top_image);
		assertTrue(main.popupWindow.isShowing());
	}

	@Test
	public void circleCodeScannedAndJoined() throws Exception {
		CircleMainActivity admin = home(2);
		click(admin, R.id.rl_join_circle);
		Activity mine = AppHost.follow(admin);
		AppHost.waitFor(() -> shows(mine, "吃货联盟"));
		item(mine.findViewById(android.R.id.list), 2);
		Activity detail = AppHost.follow(mine);
		AppHost.waitFor(() -> detail.findViewById(R.id.ib_top_image).getVisibility() == View.VISIBLE);
		click(detail, R.id.ib_top_image);
		Activity group = AppHost.follow(detail);
		click(group, R.id.rl_circle_group);
		Activity code = AppHost.follow(group);
		ImageView qr = code.findViewById(R.id.iv_myscannumber);
		AppHost.waitFor(() -> qr.getDrawable() != null);
		System.out.println("== circle code\n" + AppHost.screenText(code));
		assertEquals("吃货联盟", ((TextView) code.findViewById(R.id.tv_top_title)).getText().toString());

		CircleMainActivity main = homeOf(1);
		scan(main, com.zxing.encoding.EncodingHandler.createQRCode("hello", 400));
		assertEquals("不能识别该二维码", toast());
		CaptureActivity capture = scan(main, ((BitmapDrawable) qr.getDrawable()).getBitmap());
		CircleDetailActivity joining = (CircleDetailActivity) AppHost.follow(capture);
		AppHost.waitFor(() -> shows(joining, "吃货联盟")); // with it comes the question whether to join
		dialogClick("确定");
		AppHost.waitFor(() -> "加入成功".equals(toast()));
		assertTrue(member(3, 1));
		assertEquals(310, Backend.store().user(2).get("userScore").getAsInt());
	}

	@Test
	public void groupSettings() throws Exception {
		home(1);
		Intent toDetail = new Intent(AppHost.context(), CircleDetailActivity.class).putExtra("circleId", 3);
		CircleDetailActivity detail = AppHost.launch(CircleDetailActivity.class, toDetail);
		click(detail, R.id.btn_join);
		AppHost.waitFor(() -> detail.findViewById(R.id.ib_top_image).getVisibility() == View.VISIBLE);
		assertTrue(groupMessages(3) > 0);
		click(detail, R.id.ib_top_image);
		ChatGroupDetailActivity group = (ChatGroupDetailActivity) AppHost.follow(detail);
		AppHost.waitFor(() -> shows(group, "(3)"));
		System.out.println("== group settings\n" + AppHost.screenText(group));
		assertTrue(shows(group, "强哥"));
		click(group, R.id.rl_circle_nickName);
		dialogClick("确定");
		assertEquals("昵称不能为空", toast());
		click(group, R.id.rl_circle_nickName);
		AppHost.find(AppHost.dialog(), EditText.class, null).setText("吃货阿伟");
		dialogClick("确定");
		AppHost.waitFor(() -> "修改成功".equals(toast()) && shows(group, "吃货阿伟"));
		assertEquals("吃货阿伟", Backend.store().where("members", m -> m.get("circleId").getAsInt() == 3
				&& m.get("userId").getAsInt() == 1).get(0).get("nickName_c").getAsString());
		click(group, R.id.mTogBtn_messgeIgnore);
		assertTrue(((CircleIgnoreModel) DbHelper.getDbUtils(group).findFirst(Selector.from(CircleIgnoreModel.class).where("circleId", "=", 3))).getIsIgnore());
		click(group, R.id.rl_circle_delete_record);
		dialogClick("确定");
		assertEquals("清空成功", toast());
		assertEquals(0, groupMessages(3));
		Activity again = AppHost.launch(ChatGroupDetailActivity.class, group.getIntent());
		assertTrue(((ToggleButton) again.findViewById(R.id.mTogBtn_messgeIgnore)).isChecked());

		AppHost.signedIn(2);
		ChatGroupDetailActivity admin = AppHost.launch(ChatGroupDetailActivity.class, group.getIntent());
		click(admin, R.id.rl_allmember);
		GroupMemberListActivity members = (GroupMemberListActivity) AppHost.follow(admin);
		AppHost.waitFor(() -> shows(members, "吃货阿伟") && shows(members, "管理"));
		click(members, R.id.tv_top_message);
		System.out.println("== members, managing\n" + AppHost.screenText(members));
		banButton(members, 1).performClick();
		dialogClick("确定");
		AppHost.waitFor(() -> "拉黑成功".equals(toast()));
		assertEquals(1, Backend.store().where("members", m -> m.get("circleId").getAsInt() == 3
				&& m.get("userId").getAsInt() == 1).get(0).get("isBanned").getAsInt());
		assertEquals("取消拉黑", banButton(members, 1).getText().toString());
		banButton(members, 1).performClick();
		AppHost.waitFor(() -> "取消拉黑成功".equals(toast()));
		assertEquals(0, Backend.store().where("members", m -> m.get("circleId").getAsInt() == 3
				&& m.get("userId").getAsInt() == 1).get(0).get("isBanned").getAsInt());
	}

	@Test
	public void circleErrors() {
		CircleMainActivity main = home(1);
		Backend.stop();
		Activity all;
		try {
			click(main, R.id.rl_all_circle);
			all = AppHost.follow(main);
			AppHost.waitFor(() -> all.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
		} finally {
			Backend.start();
		}
		AppHost.signedIn(1); // a restarted backend starts from its seed, without the old session
		assertEquals(AppHost.context().getString(R.string.error_nonetwork), toast());
		assertFalse(shows(all, "背包客"));
		click(all, R.id.buttonError);
		AppHost.waitFor(() -> shows(all, "背包客"));

		CircleDetailActivity detail = AppHost.launch(CircleDetailActivity.class,
				new Intent(AppHost.context(), CircleDetailActivity.class).putExtra("circleId", 3));
		ShadowToast.reset();
		Backend.stop();
		try {
			click(detail, R.id.btn_join);
			AppHost.waitFor(() -> AppHost.context().getString(R.string.error_nonetwork).equals(toast()));
		} finally {
			Backend.start();
		}
		assertEquals(0, detail.joinState); // a join that failed leaves the next tap a join

		AppHost.signedIn(2);
		Activity group = AppHost.launch(ChatGroupDetailActivity.class,
				new Intent(AppHost.context(), ChatGroupDetailActivity.class).putExtra("circleId", 3).putExtra("circleName", "吃货联盟"));
		click(group, R.id.btn_circle_out);
		dialogClick("确定");
		AppHost.waitFor(() -> "圈主不能退出圈子".equals(toast()));
		assertTrue(member(3, 2));
		assertFalse(group.isFinishing());
	}
}
