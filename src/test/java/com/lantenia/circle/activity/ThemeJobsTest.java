package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.dialog;
import static com.lantenia.circle.AppHost.list;
import static com.lantenia.circle.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Backend;

/** Themes: list and detail, reply/praise/favour/delete, publish, my and friends' lists, share. */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobsTest {
	static void click(ListView l, int position) {
		l.performItemClick(l.getChildAt(position), position, l.getItemIdAtPosition(position));
	}

	/** Clicks the shown view whose text is the given one (dialog buttons carry no id). */
	static boolean clickText(View v, String text) {
		return AppHost.find(v, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText()) && t.performClick()) != null;
	}

	static ThemeDetailActivity detail(int themeId) {
		return AppHost.launch(ThemeDetailActivity.class, new Intent().putExtra("themeId", themeId));
	}

	/** Opens the detail's top menu and clicks one of its entries. */
	static void menu(ThemeDetailActivity d, int id) {
		d.findViewById(R.id.ib_top_image).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
		AppHost.settle();
	}

	/** Signs the user in and starts the app as the launcher does (the home screen sets up what every screen uses). */
	static CircleMainActivity start(int userId) {
		AppHost.backend();
		AppHost.signedIn(userId);
		return AppHost.launch(CircleMainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	@Test
	public void circleThemesOpenTheDetailWithReplies() {
		start(1);
		CircleDetailActivity circle = AppHost.launch(CircleDetailActivity.class, new Intent().putExtra("circleId", 1));
		circle.findViewById(R.id.rl_contacts).performClick();
		View tab = circle.tabFragments.get(1).getView();
		ListView themes = list(tab, R.id.lv_all_circle);
		AppHost.waitFor(() -> themes.getCount() == 3);
		String text = AppHost.screenText(circle);
		assertTrue(text, text.contains("新手跑鞋怎么选"));
		click(themes, 2);
		Activity detail = AppHost.follow(circle);
		String shown = AppHost.screenText(detail);
		assertTrue(shown, shown.contains("周末晨跑约起") && shown.contains("算我一个！"));
		ThemeDetailActivity quiet = detail(2);
		AppHost.waitFor(() -> quiet.noDiscussView.getVisibility() == View.VISIBLE);
		assertTrue(AppHost.screenText(quiet).contains(quiet.getString(R.string.no_comment)));
		ThemeDetailActivity gone = detail(99);
		assertEquals("话题不存在或已删除", toast());
		assertEquals(View.VISIBLE, gone.errorLayout.getVisibility());

		// The themes of all my circles, with search (no screen of the tree starts this one).
		ThemeListActivity all = AppHost.launch(ThemeListActivity.class, new Intent());
		assertTrue(listed(all, R.id.lv_theme, 2).contains("新手跑鞋怎么选"));
		all.searchEdit.setText("篮球");
		all.findViewById(R.id.iv_search).performClick();
		AppHost.waitFor(() -> all.noneSearchView.getVisibility() == View.VISIBLE);
		assertEquals("没有搜索结果，换个关键词试试吧", all.noneSearchView.getText().toString());
	}

	@Test
	public void replyPraiseFavourAndDeleteATheme() {
		start(1);
		ThemeDetailActivity d = detail(1);
		d.findViewById(R.id.btn_comment).performClick();
		assertEquals("评论不能为空", toast());
		d.commentEdit.setText("我也去");
		d.findViewById(R.id.btn_comment).performClick();
		AppHost.waitFor(() -> d.replyList.size() == 2);
		assertEquals("评论成功", toast());
		((ListView) d.findViewById(R.id.lv_theme)).performItemClick(null, 0, 0);
		assertEquals("回复\t强哥", d.commentEdit.getHint().toString());
		d.commentEdit.setText("几点出发？");
		d.findViewById(R.id.btn_comment).performClick();
		AppHost.waitFor(() -> d.replyList.size() == 3);
		String text = AppHost.screenText(d);
		assertTrue(text, text.contains("引用来自”强哥”的评论") && text.contains("几点出发？"));

		d.findViewById(R.id.ll_praise2).performClick();
		AppHost.waitFor(() -> "1".equals(d.praiseCount2.getText().toString()));
		assertEquals("喜欢", toast());
		menu(d, R.id.ll_favor);
		AppHost.waitFor(() -> d.favorState == 1);
		assertEquals(1, Backend.store().where("favors", f -> f.get("userId").getAsInt() == 1).size());

		menu(d, R.id.ll_comment);
		ThemeDiscussActivity discuss = (ThemeDiscussActivity) AppHost.follow(d);
		discuss.findViewById(R.id.ib_top_image).performClick();
		assertEquals("评论内容不能为空", toast());
		discuss.contentEdit.setText("报名");
		discuss.findViewById(R.id.ib_top_image).performClick();
		AppHost.waitFor(discuss::isFinishing);
		assertEquals(4, Backend.store().where("replies", r -> r.get("themeId").getAsInt() == 1).size());

		menu(d, R.id.ll_praise);
		Activity praises = AppHost.follow(d);
		text = AppHost.screenText(praises);
		assertTrue(text, text.contains("阿伟"));

		// The circle's owner praises and deletes another's theme in the circle's list, then deletes her own.
		start(2);
		CircleDetailActivity circle = AppHost.launch(CircleDetailActivity.class, new Intent().putExtra("circleId", 1));
		circle.findViewById(R.id.rl_contacts).performClick();
		ListView themes = list(circle.tabFragments.get(1).getView(), R.id.lv_all_circle);
		AppHost.waitFor(() -> themes.getCount() == 3 && themes.getChildCount() == 3);
		themes.getChildAt(1).findViewById(R.id.ll_praise1).performClick();
		AppHost.waitFor(() -> "棒棒哒".equals(toast()));
		AppHost.settle();
		assertEquals("1", ((TextView) themes.getChildAt(1).findViewById(R.id.tv_praise1count)).getText().toString());
		themes.getChildAt(1).findViewById(R.id.tv_delete).performClick();
		clickText(dialog(), "确定");
		AppHost.waitFor(() -> themes.getCount() == 2);
		assertEquals(null, Backend.store().find("themes", "themeId", 2));
		ThemeDetailActivity own = detail(1);
		assertEquals(View.VISIBLE, own.deleteView.getVisibility());
		own.deleteView.performClick();
		clickText(dialog(), "确定");
		AppHost.waitFor(own::isFinishing);
		assertEquals("删除成功", toast());
		assertEquals(null, Backend.store().find("themes", "themeId", 1));
	}

	@Test
	public void publishAThemeWithAPicture() throws Exception {
		start(1);
		CircleDetailActivity circle = AppHost.launch(CircleDetailActivity.class, new Intent().putExtra("circleId", 1));
		AppHost.waitFor(() -> circle.joinState == 1);
		circle.findViewById(R.id.btn_publish).performClick();
		ThemePublishActivity p = (ThemePublishActivity) AppHost.follow(circle);
		EditText title = p.findViewById(R.id.theme_topic), content = p.findViewById(R.id.theme_content);
		p.findViewById(R.id.tv_top_message).performClick();
		assertEquals("标题不能为空", toast());
		Shadows.shadowOf(p).setCurrentFocus(title);
		title.setText("夜跑路线");
		p.findViewById(R.id.tv_top_message).performClick();
		assertEquals("内容不能为空", toast());
		content.setText("沿河跑一圈");

		GridView grid = p.findViewById(R.id.gridview);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.picture).performClick();
		Intent pick = Shadows.shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File png = new File(p.getCacheDir(), "river.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Shadows.shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(2, p.imageAdapter.getCount());
		p.findViewById(R.id.tv_top_message).performClick();
		AppHost.waitFor(p::isFinishing);
		assertEquals("发表成功", toast());
		JsonObject t = Backend.store().table("themes").get(3);
		assertEquals("夜跑路线", t.get("themeTitle").getAsString());
		assertEquals(1, t.getAsJsonArray("images").size());
		ListView themes = list(circle.tabFragments.get(1).getView(), R.id.lv_all_circle);
		AppHost.waitFor(() -> themes.getCount() == 4);
		assertTrue(AppHost.screenText(circle).contains("夜跑路线"));
	}

	static String listed(Activity a, int listId, int rows) {
		ListView l = list(a.getWindow().getDecorView(), listId);
		AppHost.waitFor(() -> l.getCount() == rows + 1);
		return AppHost.screenText(a);
	}

	/** User 2 has favoured theme 2 (set in the store: favouring itself is the reply/praise/favour test's path). */
	static void favourOfTwo() {
		JsonObject favor = new JsonObject();
		favor.addProperty("themeId", 2);
		favor.addProperty("userId", 2);
		Backend.store().insert("favors", null, favor);
	}

	@Test
	public void myThemesFavouritesAndAFriendsOnes() {
		CircleMainActivity main = start(2);
		favourOfTwo();
		main.findViewById(R.id.rl_dynamic).performClick();
		main.findViewById(R.id.tv_uc_themes).performClick();
		ThemeMyActivity my = (ThemeMyActivity) AppHost.follow(main);
		String text = listed(my, R.id.lv_my_theme, 2);
		assertTrue(text, text.contains("周末晨跑约起") && text.contains("胡同里的小馆子"));
		my.searchEdit.setText("小馆");
		my.findViewById(R.id.iv_theme_search).performClick();
		assertTrue(listed(my, R.id.lv_my_theme, 1).contains("胡同里的小馆子"));
		my.searchEdit.setText("篮球");
		my.findViewById(R.id.iv_theme_search).performClick();
		AppHost.waitFor(() -> my.noSearchView.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.tv_uc_favor).performClick();
		text = listed(AppHost.follow(main), R.id.lv_favor_theme, 1);
		assertTrue(text, text.contains("新手跑鞋怎么选"));

		start(1);
		favourOfTwo();
		UserInfoActivity stranger = AppHost.launch(UserInfoActivity.class, new Intent().putExtra("userId", 3));
		stranger.findViewById(R.id.rl_publish).performClick();
		assertEquals("你还不是对方好友", toast());
		UserInfoActivity friend = AppHost.launch(UserInfoActivity.class, new Intent().putExtra("userId", 2).putExtra("isFriend", 1));
		friend.findViewById(R.id.rl_publish).performClick();
		text = listed(AppHost.follow(friend), R.id.lv_my_theme, 2);
		assertTrue(text, text.contains("胡同里的小馆子"));
		friend.findViewById(R.id.rl_favor).performClick();
		text = listed(AppHost.follow(friend), R.id.lv_favor_theme, 1);
		assertTrue(text, text.contains("新手跑鞋怎么选"));
	}

	@Test
	public void shareAThemeOrPartyToDynamicFriendAndCircle() {
		start(1);
		ThemeDetailActivity d = detail(1);
		menu(d, R.id.ll_share);
		ShareToDynamicActivity share = (ShareToDynamicActivity) AppHost.follow(d);
		assertEquals("周末晨跑约起", share.shareContentView.getText().toString());
		share.contentEdit.setText("一起来");
		share.findViewById(R.id.ib_top_image).performClick();
		AppHost.waitFor(() -> "分享成功".equals(toast()));
		clickText(dialog(), "是");
		assertEquals(DynamicActivity.class.getName(), Shadows.shadowOf(share).getNextStartedActivity().getComponent().getClassName());
		JsonObject dyn = Backend.store().table("dynamics").get(3);
		assertEquals("一起来", dyn.get("content").getAsString());
		assertEquals("周末晨跑约起", dyn.get("quoteContent").getAsString());

		menu(d, R.id.ll_send_friend);
		CircleSelectSendActivity select = (CircleSelectSendActivity) AppHost.follow(d);
		AppHost.waitFor(() -> select.circles.size() == 1);
		String text = AppHost.screenText(select);
		assertTrue(text, text.contains("娜娜") && text.contains("跑步爱好者"));
		int nana = select.filteredContacts.get(0).getUserId() == 2 ? 0 : 1;
		select.contactListView.performItemClick(null, nana, 0);
		clickText(dialog(), "是");
		AppHost.waitFor(() -> Backend.store().table("chats").size() == 1);
		AppHost.waitFor(() -> "分享成功".equals(toast()));
		assertEquals(2, Backend.store().table("chats").get(0).get("targetUserId").getAsInt());
		select.circleListView.performItemClick(null, 0, 0);
		clickText(dialog(), "是");
		AppHost.waitFor(() -> Backend.store().table("groupChats").size() == 1);
		assertEquals(5, Backend.store().table("groupChats").get(0).get("msgType").getAsInt());
		((EditText) select.findViewById(R.id.et_circle_search1)).setText("篮球");
		select.findViewById(R.id.iv_contract_search1).performClick();
		AppHost.waitFor(() -> select.noFriendView.getVisibility() == View.VISIBLE);
		assertEquals("没有搜索结果", select.noFriendView.getText().toString());

		PartyDetailActivity party = AppHost.launch(PartyDetailActivity.class, new Intent().putExtra("partyId", 1));
		party.findViewById(R.id.ib_top_image).performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share).performClick();
		share = (ShareToDynamicActivity) AppHost.follow(party);
		assertEquals("奥森10公里约跑", share.shareContentView.getText().toString());
		share.findViewById(R.id.ib_top_image).performClick();
		AppHost.waitFor(() -> Backend.store().table("dynamics").size() == 5);
	}
}
