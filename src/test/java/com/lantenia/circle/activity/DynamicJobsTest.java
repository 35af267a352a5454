package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.clickLabel;
import static com.lantenia.circle.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.config.StoragePaths;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DynamicJobsTest {
	static void confirm(String label) {
		assertTrue(clickLabel(AppHost.dialog(), label));
		AppHost.settle();
	}

	/** The app started from the launcher by a signed-in user: the four-tab home. */
	static CircleMainActivity home() {
		return AppHost.launch(CircleMainActivity.class, AppHost.launcher());
	}

	/** The feed from the user centre, a post's detail, comment, praise and delete (the owner, 娜娜). */
	@Test
	public void feedDetailDiscussPraiseDelete() throws Exception {
		AppHost.backend();
		AppHost.signedIn(2);
		CircleMainActivity main = home();
		main.findViewById(R.id.rl_dynamic).performClick();
		main.findViewById(R.id.tv_uc_dynamic).performClick();
		DynamicActivity feed = (DynamicActivity) AppHost.follow(main);
		AppHost.waitFor(() -> feed.dynamics.size() > 0);
		String screen = AppHost.screenText(feed);
		System.out.println("== feed\n" + screen);
		assertTrue(screen.contains("今天跑完了半马，开心！"));

		feed.listView.getRefreshableView().performItemClick(null, 1, 1);
		DynamicDeatilActivity detail = (DynamicDeatilActivity) AppHost.follow(feed);
		AppHost.waitFor(() -> detail.dynamicDetailLayout.getVisibility() == View.VISIBLE);
		assertEquals(59, detail.dynamicId);
		assertEquals("今天跑完了半马，开心！", text(detail, R.id.tv_content));

		detail.findViewById(R.id.btn_comment).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		detail.commentEditText.setText("谢谢大家");
		detail.findViewById(R.id.btn_comment).performClick();
		AppHost.waitFor(() -> detail.replies.size() == 1);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.ll_praise1).performClick();
		AppHost.waitFor(() -> "1".equals(text(detail, R.id.tv_praise1count)));
		assertEquals(1, Backend.store().table("dynPraises").size());
		screen = AppHost.screenText(detail);
		System.out.println("== detail\n" + screen);
		assertTrue(screen.contains("谢谢大家"));
		assertTrue(screen.contains("娜娜回复娜娜\n")); // a plain comment answers the post's author
		assertTrue(screen, screen.matches("(?s).*:\\d\\d\n谢谢大家\n.*")); // the time on the name line, the comment under it

		detail.findViewById(R.id.tv_delete).performClick();
		confirm("确定");
		AppHost.waitFor(detail::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(Backend.store().find("dynamics", "dynamicId", 59));
	}

	/** From the home menu's publish entry, a dynamic with text, one album image and "friends only". */
	@Test
	public void publishWithImageAndOpenStatus() throws Exception {
		AppHost.backend();
		AppHost.signedIn(1);
		CircleMainActivity main = home();
		main.findViewById(R.id.ib_top_image).performClick();
		main.popupWindow.getContentView().findViewById(R.id.ll_public).performClick();
		DynamicPublishActivity publish = (DynamicPublishActivity) AppHost.follow(main);

		publish.findViewById(R.id.tv_top_message).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		EditText content = publish.findViewById(R.id.theme_content);
		shadowOf(publish).setCurrentFocus(content); // the user taps the field (the shadow keeps focus apart)
		content.setText("新买的相机");
		publish.findViewById(R.id.ll_openstause).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_content2).performClick();
		assertEquals(publish.getString(R.string.tip_dynamic_openstatus2), text(publish, R.id.tv_openstause));

		GridView grid = publish.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0);
		publish.popupWindow.getContentView().findViewById(R.id.picture).performClick();
		Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File photo = new File(AppHost.context().getCacheDir(), "camera.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(2, grid.getAdapter().getCount());

		publish.findViewById(R.id.tv_top_message).performClick();
		AppHost.waitFor(publish::isFinishing);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		JsonObject made = Backend.store().where("dynamics", d -> d.get("userId").getAsInt() == 1).get(0);
		assertEquals(2, made.get("openStatus").getAsInt());
		assertEquals(1, made.getAsJsonArray("images").size());

		DynamicActivity feed = (DynamicActivity) AppHost.follow(publish);
		AppHost.waitFor(() -> feed.dynamics.size() == 2);
		String screen = AppHost.screenText(feed);
		System.out.println("== feed after publish\n" + screen);
		assertTrue(screen.indexOf("新买的相机") < screen.indexOf("今天跑完了半马，开心！"));
	}

	/** The feed's error path: a friends-only post of a stranger answers with an error; the detail shows its error layout. */
	@Test
	public void detailRefused() throws Exception {
		AppHost.backend();
		AppHost.signedIn(1);
		DynamicDeatilActivity detail = AppHost.launch(DynamicDeatilActivity.class, new Intent().putExtra("dynamicId", 60));
		AppHost.waitFor(() -> detail.dataErrorLayout.getVisibility() == View.VISIBLE);
		assertEquals("没有权限查看该动态", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, detail.dynamicDetailLayout.getVisibility());
	}

	/** Opens a user's page as the feed's name click does, then the page's dynamic row. */
	static DynamicPersonalActivity personal(int userId, String nickName) {
		UserInfoActivity info = AppHost.launch(UserInfoActivity.class, new Intent().putExtra("userId", userId)
				.putExtra("nickName", nickName).putExtra("headUrl", "seed/user/" + userId + ".png"));
		info.findViewById(R.id.rl_dynamic).performClick();
		DynamicPersonalActivity list = (DynamicPersonalActivity) AppHost.follow(info);
		AppHost.waitFor(() -> list.pageCount > 0 || list.noDataView.getVisibility() == View.VISIBLE);
		return list;
	}

	/** A friend's dynamics from her page, one opened; a stranger's friends-only post stays hidden. */
	@Test
	public void personalDynamics() throws Exception {
		AppHost.backend();
		AppHost.signedIn(1);
		DynamicPersonalActivity list = personal(2, "娜娜");
		String screen = AppHost.screenText(list);
		System.out.println("== personal\n" + screen);
		assertTrue(screen.contains("今天跑完了半马，开心！"));
		list.listView.performItemClick(null, 0, 0);
		DynamicDeatilActivity detail = (DynamicDeatilActivity) AppHost.follow(list);
		AppHost.waitFor(() -> detail.dynamicDetailLayout.getVisibility() == View.VISIBLE);
		assertEquals("娜娜", text(detail, R.id.tv_username));

		DynamicPersonalActivity stranger = personal(3, "强哥");
		assertEquals(stranger.getString(R.string.empty_data_mydynamic), text(stranger, R.id.tv_none_data));
	}

	/** The emotion store from the user centre: more emotions, detail, download, search, then the package in a chat. */
	@Test
	public void emotionStore() throws Exception {
		AppHost.backend();
		AppHost.signedIn(1);
		CircleMainActivity main = home();
		main.findViewById(R.id.rl_dynamic).performClick();
		main.findViewById(R.id.tv_uc_emotion).performClick();
		EmotionActivity store = (EmotionActivity) AppHost.follow(main);
		store.findViewById(R.id.rl_moreemotion).performClick();
		GridView more = store.fragments.get(1).getView().findViewById(R.id.gridView);
		AppHost.waitFor(() -> more.getAdapter() != null);
		assertEquals(8, more.getAdapter().getCount());
		more.performItemClick(null, 0, 0);
		EmotionDetailActivity detail = (EmotionDetailActivity) AppHost.follow(store);
		AppHost.waitFor(() -> detail.emotionGrid.getAdapter() != null);
		assertEquals("seed/emotion/3.png", detail.emotionGrid.getAdapter().getItem(2));
		detail.loadButton.performClick();
		AppHost.waitFor(() -> "已下载".contentEquals(detail.loadButton.getText()));
		File pack = new File(StoragePaths.emotionPackageDir, "表情包");
		assertEquals(8, pack.list().length);
		System.out.println("== emotion detail\n" + AppHost.screenText(detail));

		store.findViewById(R.id.ib_top_image).performClick();
		EmotionSearchActivity search = (EmotionSearchActivity) AppHost.follow(store);
		search.searchInput.setText("没有这个");
		search.findViewById(R.id.iv_circle_search).performClick();
		AppHost.waitFor(() -> search.searchEmptyView.getVisibility() == View.VISIBLE);
		search.searchInput.setText("跑步");
		search.findViewById(R.id.iv_circle_search).performClick();
		AppHost.waitFor(() -> search.circles.size() == 1);
		String screen = AppHost.screenText(search);
		System.out.println("== emotion search\n" + screen);
		assertTrue(screen.contains("跑步爱好者"));
		search.listView.getRefreshableView().performItemClick(null, 1, 1);
		assertEquals(EmotionDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

		ChatActivity chat = AppHost.launch(ChatActivity.class, new Intent().putExtra("targetUserId", 2).putExtra("targeNickName", "娜娜"));
		shadowOf(chat).setCurrentFocus(chat.findViewById(R.id.et_comment));
		chat.findViewById(R.id.ib_emote).performClick();
		assertTrue(clickLabel(chat.emoteInputView, "表情包"));
		GridView panel = (GridView) chat.emoteInputView.getChildAt(0);
		panel.getAdapter().getView(0, null, panel).findViewById(R.id.emote_item_iv_image).performClick();
		AppHost.waitFor(() -> !Backend.store().table("chats").isEmpty());
		JsonObject sent = Backend.store().table("chats").get(0);
		assertEquals(2, sent.get("msgType").getAsInt());
		assertEquals(2, sent.get("targetUserId").getAsInt());
	}

	/** The image viewer from the emotion preview grid: opens at the tapped image, pages on, shows it. */
	@Test
	public void imagePager() throws Exception {
		AppHost.backend();
		AppHost.signedIn(1);
		EmotionDetailActivity detail = AppHost.launch(EmotionDetailActivity.class, new Intent());
		AppHost.waitFor(() -> detail.emotionGrid.getAdapter() != null);
		detail.emotionGrid.performItemClick(null, 2, 2);
		ImagePagerActivity pager = (ImagePagerActivity) AppHost.follow(detail);
		assertEquals(2, pager.pager.getCurrentItem());
		assertEquals("3/8", pager.indicator.getText().toString());
		pager.pager.setCurrentItem(3);
		assertEquals("4/8", pager.indicator.getText().toString());
		ImageView image = pager.pager.getChildAt(0).getRootView().findViewById(R.id.image);
		AppHost.waitFor(() -> image.getDrawable() != null);
		System.out.println("== image pager\n" + AppHost.screenText(pager));
	}
}
