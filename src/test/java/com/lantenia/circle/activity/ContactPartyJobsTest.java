package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.find;
import static com.lantenia.circle.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TimePicker;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.fragment.ContactFragment;
import com.lantenia.circle.service.LocationService;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.util.ContactCache;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

/** Contacts, phone book, my QR code, nearby and parties, run from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactPartyJobsTest {

	private static CircleMainActivity home(int userId) {
		AppHost.backend();
		AppHost.signedIn(userId);
		CircleUtils.saveValue(AppHost.context(), "isdealshortcut", 1);
		return AppHost.launch(CircleMainActivity.class, new Intent(AppHost.context(), CircleMainActivity.class));
	}

	/** Types into the latest dialog's box (if any) and presses its button. */
	private static void dialog(String input, String button) {
		View root = AppHost.dialog();
		if (input != null) find(root, EditText.class, null).setText(input);
		find(root, Button.class, button).performClick();
	}

	private static void waitToast(String text) {
		AppHost.waitFor(() -> text.equals(AppHost.toast()));
	}

	@Test
	public void friendsSearchAddAcceptRemarkDelete() {
		CircleMainActivity main = home(1);
		main.findViewById(R.id.rl_contacts).performClick();
		ListView list = main.findViewById(R.id.lvContact);
		AppHost.waitFor(() -> texts(list).contains("娜娜"));
		assertTrue(texts(list).endsWith("群聊\nK\n客服小助手\nN\n娜娜\n"));
		assertNotNull(main.findViewById(R.id.sideBar));
		// the search box with nothing typed, then a name
		main.findViewById(R.id.iv_contract_search).performClick();
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) main.findViewById(R.id.et_circle_search)).setText("娜");
		main.findViewById(R.id.iv_contract_search).performClick();
		Activity search = AppHost.follow(main);
		assertTrue(AppHost.screenText(search).contains("娜娜"));
		((EditText) search.findViewById(R.id.et_circle_search1)).setText("小李");
		shadowOf(search).setCurrentFocus(search.findViewById(R.id.et_circle_search1));
		search.findViewById(R.id.iv_contract_search1).performClick();
		assertEquals(View.VISIBLE, search.findViewById(R.id.tv_none_friend).getVisibility());
		// add 强哥 by phone: an unknown number first
		main.findViewById(R.id.layout_addfriend).performClick();
		ContactAddActivity add = (ContactAddActivity) AppHost.follow(main);
		add.findViewById(R.id.iv_contract_search).performClick(); // nothing typed finds nobody
		waitToast("没有找到该用户");
		ShadowToast.reset();
		((EditText) add.findViewById(R.id.et_search)).setText("13900000000");
		add.findViewById(R.id.iv_contract_search).performClick();
		waitToast("没有找到该用户");
		((EditText) add.findViewById(R.id.et_search)).setText("13800000003");
		add.findViewById(R.id.iv_contract_search).performClick();
		AppHost.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
		Activity user = AppHost.follow(add);
		assertTrue(AppHost.screenText(user).contains("强哥"));
		user.findViewById(R.id.btn_addcontact).performClick();
		dialog("我是阿伟", "发送");
		waitToast("好友请求已发送");
		assertEquals(1, Backend.store().where("requests", q -> q.get("targetUserId").getAsInt() == 3).size());
		// 强哥 sees the request and accepts it
		AppHost.signedIn(3);
		ContactAddActivity add3 = AppHost.launch(ContactAddActivity.class, new Intent(AppHost.context(), ContactAddActivity.class));
		ListView requests = add3.findViewById(R.id.lv_addfriend_request);
		AppHost.waitFor(() -> requests.getVisibility() == View.VISIBLE);
		shadowOf(requests).performItemClick(0);
		Activity respond = AppHost.follow(add3);
		assertTrue(AppHost.screenText(respond).contains("我是阿伟"));
		respond.findViewById(R.id.btn_agree).performClick();
		waitToast("已添加为好友");
		assertEquals(1, Backend.store().where("relations", r -> r.get("userId").getAsInt() == 3).size());
		// 阿伟 remarks 娜娜 from the friends list, then deletes her
		AppHost.signedIn(1);
		int row = 1;
		while (ContactFragment.contactList.get(row - 1).getUserId() != 2) row++;
		shadowOf(list).performItemClick(row);
		UserInfoActivity friend = (UserInfoActivity) AppHost.follow(main);
		friend.findViewById(R.id.btn_setmark).performClick();
		dialog("跑友娜", "确定");
		waitToast("设置成功");
		assertEquals("跑友娜", friend.userNameView.getText().toString());
		AppHost.waitFor(() -> texts(list).contains("跑友娜"));
		friend.findViewById(R.id.ib_top_image).performClick();
		friend.popupWindow.getContentView().findViewById(R.id.ll_delete).performClick();
		dialog(null, "是");
		waitToast("已解除好友关系");
		assertTrue(friend.isFinishing());
		AppHost.waitFor(() -> !texts(list).contains("跑友娜"));
		// the local friend card (no screen starts it; launched with a contact's extras): delete 强哥 there
		LocalFriendInforActivity local = AppHost.launch(LocalFriendInforActivity.class, new Intent(AppHost.context(),
				LocalFriendInforActivity.class).putExtra("userId", 3).putExtra("nickName", "强哥").putExtra("userPhone", "13800000003"));
		assertTrue(AppHost.screenText(local).contains("手机号码：13800000003"));
		ShadowToast.reset(); // the toast of the delete above says the same
		local.findViewById(R.id.btn_delcontact).performClick();
		dialog(null, "是");
		waitToast("已解除好友关系");
		assertEquals(0, Backend.store().where("relations", r -> r.get("userId").getAsInt() == 1).size());
	}

	@Test
	public void friendRequestRefused() {
		home(3);
		Backend.store().insert("requests", "requestId", com.google.gson.JsonParser.parseString(
				"{userId:2,targetUserId:3,applyMsg:'',status:0}").getAsJsonObject());
		ContactAddActivity add = AppHost.launch(ContactAddActivity.class, new Intent(AppHost.context(), ContactAddActivity.class));
		ListView requests = add.findViewById(R.id.lv_addfriend_request);
		AppHost.waitFor(() -> requests.getVisibility() == View.VISIBLE);
		shadowOf(requests).performItemClick(0);
		Activity respond = AppHost.follow(add);
		assertTrue(AppHost.screenText(respond).contains("我是娜娜"));
		respond.findViewById(R.id.refuse).performClick();
		dialog(null, "确定");
		waitToast("已拒绝");
		assertEquals(2, Backend.store().where("requests", q -> q.get("userId").getAsInt() == 2).get(0).get("status").getAsInt());
		assertEquals(0, Backend.store().where("relations", r -> r.get("userId").getAsInt() == 3).size());
	}
	@Test
	public void myQrCode() throws Exception {
		CircleMainActivity main = home(1);
		main.findViewById(R.id.rl_contacts).performClick();
		main.findViewById(R.id.layout_addfriend).performClick();
		Activity add = AppHost.follow(main);
		add.findViewById(R.id.ll_mycode).performClick();
		Activity card = AppHost.follow(add);
		AppHost.waitFor(() -> ((ImageView) card.findViewById(R.id.iv_user_sex)).getDrawable() != null);
		assertTrue(AppHost.screenText(card).contains("二维码名片\n阿伟"));
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_myscannumber)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		assertEquals("{\"act\":\"userCode\",\"val\":\"1\"}", code);
		// a session the service no longer knows: the message, and the card closes
		CircleUtils.saveValue(AppHost.context(), "token", "gone");
		Activity stale = AppHost.launch(UserBarcodeActivity.class, new Intent(AppHost.context(), UserBarcodeActivity.class));
		waitToast("登录已失效，请重新登录");
		assertTrue(stale.isFinishing());
	}

	@Test
	public void nearbyPeopleAndPartiesFromTheFedPosition() {
		CircleMainActivity main = home(1);
		PullToRefreshListView people = main.findViewById(R.id.lv_pulltorefresh);
		AppHost.waitFor(() -> texts(people).contains("强哥"));
		assertTrue(texts(people).indexOf("娜娜") < texts(people).indexOf("强哥"));
		// the system starts the location service the home asked for; a fix arrives next to 强哥
		Intent started;
		do started = shadowOf(main.getApplication()).getNextStartedService();
		while (!started.getComponent().getClassName().equals(LocationService.class.getName()));
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Robolectric.buildService(LocationService.class, started).create();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9301);
		fix.setLongitude(116.4201);
		shadowOf(lm).simulateLocation(fix);
		AppHost.waitFor(() -> Backend.store().user(1).has("wgLat") && Backend.store().user(1).get("wgLat").getAsDouble() == 39.9301);
		people.onPullReleased(PullToRefreshBase.Mode.PULL_FROM_START);
		AppHost.waitFor(() -> texts(people).indexOf("强哥") < texts(people).indexOf("娜娜"));
		assertTrue(texts(people), texts(people).contains("距离：14米"));
		// the parties tab: the nearby party, opened
		main.findViewById(R.id.tv_nearby_party).performClick();
		PullToRefreshListView partyList = main.findViewById(R.id.fl_nearby_container).findViewById(R.id.lv_all_circle);
		AppHost.waitFor(() -> texts(partyList).contains("奥森10公里约跑"));
		shadowOf(partyList.getRefreshableView()).performItemClick(1);
		Activity detail = AppHost.follow(main);
		AppHost.waitFor(() -> AppHost.screenText(detail).contains("奥林匹克森林公园南门"));
	}
	private static CircleDetailActivity circle(int userId) {
		home(userId);
		return AppHost.launch(CircleDetailActivity.class, new Intent(AppHost.context(), CircleDetailActivity.class).putExtra("circleId", 1));
	}

	private static PullToRefreshListView parties(CircleDetailActivity circle) {
		PullToRefreshListView list = circle.tabFragments.get(0).getView().findViewById(R.id.lv_all_circle);
		AppHost.waitFor(() -> texts(list).contains("奥森10公里约跑"));
		return list;
	}

	@Test
	public void partyDetailRegisterMembersAndMap() {
		CircleDetailActivity circle = circle(1);
		shadowOf(parties(circle).getRefreshableView()).performItemClick(1);
		PartyDetailActivity detail = (PartyDetailActivity) AppHost.follow(circle);
		AppHost.waitFor(() -> AppHost.screenText(detail).contains("奥林匹克森林公园南门"));
		String shown = AppHost.screenText(detail);
		assertTrue(shown, shown.contains("奥森10公里约跑\n06月01日 07:00 - 06月01日 10:00\n奥林匹克森林公园南门\n免费(免费)\n")
				&& shown.contains(" / 20\n1\n娜娜\n") && shown.endsWith("参加\n"));
		detail.findViewById(R.id.ll_partyRegister).performClick();
		dialog(null, "确定");
		waitToast("报名成功");
		assertEquals("已参加", detail.registerText.getText().toString());
		assertEquals(2, Backend.store().where("partyMembers", m -> m.get("partyId").getAsInt() == 1).size());
		detail.findViewById(R.id.rl_partymember).performClick();
		Activity members = AppHost.follow(detail);
		AppHost.waitFor(() -> AppHost.screenText(members).contains("阿伟"));
		assertTrue(AppHost.screenText(members).contains("娜娜"));
		detail.findViewById(R.id.ll_party_location).performClick();
		Activity map = AppHost.follow(detail);
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		assertEquals(40.0126, baidu.mapStatus.target.latitude, 1e-9);
		assertEquals(116.3936, ((MarkerOptions) baidu.overlays.get(0)).position.longitude, 1e-9);
		// a party the service does not have: the message and the retry page
		PartyDetailActivity missing = AppHost.launch(PartyDetailActivity.class, new Intent(AppHost.context(), PartyDetailActivity.class).putExtra("partyId", 99));
		waitToast("活动不存在");
		assertEquals(View.VISIBLE, missing.errorLayout.getVisibility());
	}

	private static void pickTime(Activity publish, int id, int day, int hour) {
		publish.findViewById(id).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		find(d.getWindow().getDecorView(), DatePicker.class, null).updateDate(2031, 0, day);
		TimePicker t = find(d.getWindow().getDecorView(), TimePicker.class, null);
		t.setHour(hour);
		t.setMinute(30);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void publishParty() throws Exception {
		CircleDetailActivity circle = circle(2);
		PullToRefreshListView list = parties(circle);
		AppHost.waitFor(() -> circle.joinState == 1);
		circle.findViewById(R.id.btn_publish_activity).performClick();
		PartyPublishActivity publish = (PartyPublishActivity) AppHost.follow(circle);
		publish.findViewById(R.id.tv_top_message).performClick();
		assertEquals("活动名称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) publish.findViewById(R.id.et_partyName)).setText("周日骑行");
		pickTime(publish, R.id.tv_partyStartTime, 5, 9);
		pickTime(publish, R.id.tv_partyEndTime, 5, 12);
		assertEquals("2031-01-05 09:30", ((TextView) publish.findViewById(R.id.tv_partyStartTime)).getText().toString());
		((EditText) publish.findViewById(R.id.et_partyAddr)).setText("奥森北门");
		((EditText) publish.findViewById(R.id.et_party_maxNum)).setText("0");
		publish.findViewById(R.id.tv_top_message).performClick();
		assertEquals("人数限制应大于0", ShadowToast.getTextOfLatestToast());
		((EditText) publish.findViewById(R.id.et_party_maxNum)).setText("15");
		((EditText) publish.findViewById(R.id.et_party_price)).setText("30");
		EditText content = publish.findViewById(R.id.et_party_content);
		shadowOf(publish).setCurrentFocus(content); // the box the user typed in keeps the focus
		content.setText("环湖40公里");
		// one picture from the gallery
		shadowOf((GridView) publish.findViewById(R.id.gridview)).performItemClick(0);
		publish.pickerView.findViewById(R.id.picture).performClick();
		Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File photo = File.createTempFile("party", ".png");
		photo.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		publish.findViewById(R.id.tv_top_message).performClick();
		waitToast("发表成功");
		assertTrue(publish.isFinishing());
		com.google.gson.JsonObject party = Backend.store().where("parties", p -> p.get("partyName").getAsString().equals("周日骑行")).get(0);
		assertEquals("2031-01-05 09:30:00", party.get("partyStartTime").getAsString());
		assertEquals("30", party.get("regPrice").getAsString());
		assertTrue(party.get("partyCover").getAsString().startsWith("upload/"));
		// the circle's party list, pulled down, shows it; its detail has no map point
		list.onPullReleased(PullToRefreshBase.Mode.PULL_FROM_START);
		AppHost.waitFor(() -> texts(list).contains("周日骑行"));
		shadowOf(list.getRefreshableView()).performItemClick(1);
		PartyDetailActivity detail = (PartyDetailActivity) AppHost.follow(circle);
		AppHost.waitFor(() -> AppHost.screenText(detail).contains("￥30"));
		detail.findViewById(R.id.ll_party_location).performClick();
		assertEquals("暂无坐标地址", ShadowToast.getTextOfLatestToast());
	}
	@Test
	public void phoneBookMatchAndAdd() {
		// the phone's address book, as the contacts provider gives it to the home's loader
		MatrixCursor book = new MatrixCursor(new String[] {Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
		book.addRow(new Object[] {"7", "娜娜的号", "138 0000 0002"});
		book.addRow(new Object[] {"8", "强哥手机", "13800000003"});
		book.addRow(new Object[] {"9", "快递", "13912345678"});
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return book; }
			public String getType(Uri u) { return null; }
			public Uri insert(Uri u, ContentValues v) { return null; }
			public int delete(Uri u, String s, String[] a) { return 0; }
			public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
		});
		CircleMainActivity main = home(1);
		AppHost.waitFor(() -> ContactCache.contacts.size() == 3);
		new com.lantenia.circle.push.LoaderCallbacks(main).onLoadFinished(null, book); // a recreated home is handed the same cursor
		assertEquals(3, ContactCache.contacts.size());
		main.findViewById(R.id.rl_contacts).performClick();
		main.findViewById(R.id.layout_addfriend).performClick();
		ContactAddActivity add = (ContactAddActivity) AppHost.follow(main);
		// consent refused: nothing opens; given: the phone book screen
		add.findViewById(R.id.ll_addressbook).performClick();
		dialog(null, "取消");
		assertEquals(null, shadowOf(add).getNextStartedActivity());
		add.findViewById(R.id.ll_addressbook).performClick();
		dialog(null, "同意");
		Activity phone = AppHost.follow(add);
		ListView list = phone.findViewById(R.id.lvContact);
		AppHost.waitFor(() -> texts(list).contains("强哥手机"));
		assertEquals("N\n娜娜的号\n昵称：娜娜\n已添加\nQ\n强哥手机\n昵称：强哥\n添加\n", texts(list));
		find(list, Button.class, "添加").performClick();
		dialog("我是阿伟", "发送");
		waitToast("好友请求已发送");
		AppHost.waitFor(() -> texts(list).contains("已发送"));
		assertEquals("我是阿伟", Backend.store().where("requests", q -> q.get("targetUserId").getAsInt() == 3).get(0).get("applyMsg").getAsString());
	}
}
