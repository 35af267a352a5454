package com.lantenia.circle.activity;

import static com.lantenia.circle.AppHost.clickLabel;
import static com.lantenia.circle.AppHost.list;
import static com.lantenia.circle.AppHost.open;
import static com.lantenia.circle.AppHost.text;
import static com.lantenia.circle.AppHost.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lantenia.circle.AppHost;
import com.lantenia.circle.R;
import com.lantenia.circle.service.PayResultPollingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlarmManager;

import backend.Backend;

/** Coupons, member packages and payment, points and coins. */
@RunWith(RobolectricTestRunner.class)
public class CouponPayJobsTest {
	/** Signed in as the user, the app started from the launcher, the home tab clicked. */
	private static CircleMainActivity home(int userId, int tab) {
		AppHost.backend();
		AppHost.signedIn(userId);
		CircleMainActivity main = AppHost.launch(CircleMainActivity.class, AppHost.launcher());
		main.findViewById(tab).performClick();
		AppHost.settle();
		return main;
	}

	private static void clickInDialog(String label) {
		assertTrue(label, clickLabel(AppHost.dialog(), label));
	}

	private static int count(String table, int userId) {
		return Backend.store().where(table, r -> r.get("userId").getAsInt() == userId).size();
	}

	@Test
	public void couponCentreListsCategoriesAndReceivesACoupon() {
		CouponCenterActivity centre = (CouponCenterActivity) open(home(1, R.id.rl_cicle), R.id.rl_get_coupon);
		AppHost.waitFor(() -> centre.titles.size() == 3);
		AppHost.waitFor(() -> centre.fragments.get(0).getView() != null
				&& list(centre.fragments.get(0).getView(), R.id.lv_mycoupon).getCount() == 3);
		String screen = AppHost.screenText(centre);
		System.out.println(screen);
		assertTrue(screen, screen.contains("餐饮") && screen.contains("老北京早点") && screen.contains("川味火锅"));
		ListView coupons = list(centre.fragments.get(0).getView(), R.id.lv_mycoupon);
		coupons.performItemClick(null, 2, 0);
		CouponPublicDetailActivity detail = (CouponPublicDetailActivity) AppHost.follow(centre);
		AppHost.waitFor(() -> "立即领取".equals(text(detail, R.id.btn_getbtn)));
		screen = AppHost.screenText(detail);
		System.out.println(screen);
		assertTrue(screen, screen.contains("川味火锅") && screen.contains("满100减20元"));
		detail.findViewById(R.id.btn_getbtn).performClick();
		clickInDialog("确定");
		AppHost.waitFor(detail::isFinishing);
		assertEquals("领取成功", toast());
		assertEquals(190, Backend.store().user(1).get("userCoin").getAsInt());
		assertEquals(1, count("couponRecs", 1));
		coupons.performItemClick(null, 2, 0);
		CouponPublicDetailActivity again = (CouponPublicDetailActivity) AppHost.follow(centre);
		AppHost.waitFor(() -> again.getButton.isShown());
		again.getButton.performClick();
		clickInDialog("确定");
		AppHost.waitFor(() -> toast().equals("你已经领取过该优惠券"));
		assertEquals(190, Backend.store().user(1).get("userCoin").getAsInt());
	}

	@Test
	public void myCouponsUnusedUsedExpiredDetailAndEvaluate() {
		CouponSelfListActivity mine = (CouponSelfListActivity) open(home(2, R.id.rl_dynamic), R.id.tv_uc_coupons);
		ListView unused = list(mine.fragments.get(0).getView(), R.id.lv_mycoupon);
		AppHost.waitFor(() -> unused.getCount() == 2);
		String screen = AppHost.screenText(mine);
		assertTrue(screen, screen.contains("社区超市（超市优惠券）"));
		unused.performItemClick(null, 1, 0);
		CouponSelfDetailActivity detail = (CouponSelfDetailActivity) AppHost.follow(mine);
		AppHost.waitFor(() -> text(detail, R.id.tv_code).equals("验证码：20240001"));
		screen = AppHost.screenText(detail);
		assertTrue(screen, screen.contains("满200减30元") && screen.contains("店铺地址：北京市东城区示例路3号"));
		detail.findViewById(R.id.tv_top_msg).performClick();
		assertEquals("即将推出敬请期待", toast());

		mine.findViewById(R.id.rl_used_coupon).performClick();
		AppHost.settle();
		ListView used = list(mine.fragments.get(1).getView(), R.id.lv_mycoupon);
		AppHost.waitFor(() -> used.getCount() == 2);
		used.performItemClick(null, 1, 0);
		CouponUsedActivity usedDetail = (CouponUsedActivity) AppHost.follow(mine);
		AppHost.waitFor(() -> usedDetail.spendStatus == 1);
		screen = AppHost.screenText(usedDetail);
		assertTrue(screen, screen.contains("老北京早点") && screen.contains("优惠券名称：早餐券"));
		assertTrue(usedDetail.findViewById(R.id.iv_coupon_stause).isShown());

		mine.findViewById(R.id.rl_outdata_coupon).performClick();
		AppHost.settle();
		ListView expired = list(mine.fragments.get(2).getView(), R.id.lv_mycoupon);
		AppHost.waitFor(() -> expired.getCount() == 2);
		screen = AppHost.screenText(mine);
		assertTrue(screen, screen.contains("欢乐KTV（KTV欢唱券）") && screen.contains("2024-05-01至2024-06-30"));
	}

	/** An order for the package, paid by the test's own call (the only way an order gets paid). */
	private static String paidOrder(int userId, int packageId) {
		String sn = "SNTEST" + packageId;
		com.google.gson.JsonObject o = new com.google.gson.JsonObject();
		o.addProperty("paySN", sn);
		o.addProperty("userId", userId);
		o.addProperty("packageId", packageId);
		o.addProperty("totalPrice", packageId == 1 ? "30.00" : "298.00");
		o.addProperty("payResult", 0);
		Backend.store().insert("orders", "orderId", o);
		assertTrue(Backend.store().markPaid(sn));
		return sn;
	}

	@Test
	public void packageListDetailAndAccount() {
		PayPackageActivity account = (PayPackageActivity) open(home(1, R.id.rl_dynamic), R.id.tv_uc_packages);
		AppHost.waitFor(() -> text(account, R.id.tv_desc).equals("您还不是会员"));
		assertEquals("开通会员", text(account, R.id.btn_pay_select));
		assertEquals("暂无购买记录", text(account, R.id.tv_nopay));
		PayPackageListActivity packages = (PayPackageListActivity) open(account, R.id.btn_pay_select);
		AppHost.waitFor(() -> packages.payments.size() == 2);
		String screen = AppHost.screenText(packages);
		assertTrue(screen, screen.contains("月度会员") && screen.contains("年度会员"));
		packages.findViewById(R.id.btn_pay_go).performClick();
		assertEquals("请选择套餐", toast());
		PayActivity pay = pay(packages, 2);
		assertEquals(2, pay.packageId);
		screen = AppHost.screenText(pay);
		assertTrue(screen, screen.contains("套餐名称：年度会员") && screen.contains("价格：￥298.00")
				&& screen.contains("用户姓名：张伟") && screen.contains("微信扫码支付"));

		CircleMainActivity main = home(1, R.id.rl_dynamic);
		String sn = paidOrder(1, 2);
		PayPackageActivity member = (PayPackageActivity) open(main, R.id.tv_uc_packages);
		AppHost.waitFor(() -> member.payments.size() == 1);
		screen = AppHost.screenText(member);
		assertTrue(screen, screen.contains("会员到期时间：") && screen.contains("续费会员") && screen.contains("年度会员"));
		((ListView) member.findViewById(R.id.lv_packge)).performItemClick(null, 0, 0);
		PayDetailActivity detail = (PayDetailActivity) AppHost.follow(member);
		AppHost.waitFor(() -> detail.details.size() == 2);
		screen = AppHost.screenText(detail);
		assertTrue(screen, screen.contains("订单号：" + sn) && screen.contains("赠送福袋") && screen.contains("套餐名称：年度会员"));
	}

	/** Picks the package at the list row and opens the pay screen with it loaded. */
	private static PayActivity pay(PayPackageListActivity packages, int row) {
		list(packages.getWindow().getDecorView(), R.id.lv_packge).performItemClick(null, row, 0);
		PayActivity pay = (PayActivity) open(packages, R.id.btn_pay_go);
		AppHost.waitFor(() -> pay.payModes.size() == 2 && text(pay, R.id.tv_name).length() > 5);
		return pay;
	}

	/** Runs what the alarm that PayBarcodeActivity set starts (the system would, every 10 s). */
	private static void poll() {
		AlarmManager am = (AlarmManager) AppHost.context().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			Intent i = shadowOf(alarm.operation).getSavedIntent();
			if (i.getComponent().getClassName().equals(PayResultPollingService.class.getName())) {
				Robolectric.buildService(PayResultPollingService.class, i).create().startCommand(0, 1);
			}
		}
		AppHost.settle();
	}

	private static Activity next(Activity from) {
		AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return AppHost.follow(from);
	}

	private static com.google.gson.JsonObject order(int userId) {
		return Backend.store().where("orders", r -> r.get("userId").getAsInt() == userId).get(0);
	}

	@Test
	public void payInWeChatScanCodeCancelAndPollTheResult() {
		PayPackageActivity account = (PayPackageActivity) open(home(3, R.id.rl_dynamic), R.id.tv_uc_packages);
		PayPackageListActivity packages = (PayPackageListActivity) open(account, R.id.btn_pay_select);
		AppHost.waitFor(() -> packages.payments.size() == 2);
		PayActivity pay = pay(packages, 1);
		pay.findViewById(R.id.bt_pay).performClick();
		assertEquals("微信版本不支持支付或没安装微信，请检查后再支付！", toast());
		assertTrue(Backend.store().table("orders").isEmpty());

		pay.payModeList.performItemClick(null, 1, 0);
		pay.findViewById(R.id.bt_pay).performClick();
		PayBarcodeActivity code = (PayBarcodeActivity) next(pay);
		AppHost.waitFor(() -> text(code, R.id.tv_pay_money).equals("价格：￥30.00"));
		assertEquals("套餐名称：月度会员", text(code, R.id.tv_detai));
		assertTrue(((ImageView) code.findViewById(R.id.iv_myscannumber)).getDrawable() != null);
		assertEquals(code.paySN, order(3).get("paySN").getAsString());
		code.findViewById(R.id.ib_top_back).performClick();
		AppHost.waitFor(() -> order(3).get("payResult").getAsInt() == -1);
		assertTrue(code.isFinishing());

		pay.findViewById(R.id.bt_pay).performClick();
		PayBarcodeActivity again = (PayBarcodeActivity) next(pay);
		poll();
		assertTrue(!again.isFinishing());
		assertTrue(Backend.store().markPaid(again.paySN));
		poll();
		AppHost.waitFor(again::isFinishing);
		assertEquals("支付成功", toast());
		PayResultActivity result = (PayResultActivity) AppHost.follow(again);
		AppHost.waitFor(() -> result.successLayout.isShown());
		String screen = AppHost.screenText(result);
		assertTrue(screen, screen.contains(again.paySN) && screen.contains("月度会员") && screen.contains("30.00"));
		assertTrue(pay.isFinishing());
		assertEquals(1, Backend.store().user(3).get("isVip").getAsInt());

		// without pay modes (no network) a tap leaves the screen usable; closed, it lets go of its receiver
		Intent finish = new Intent("com.lantenia.service.ACTION_PAY_FINISH");
		int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(finish).size();
		ActivityController<PayActivity> bare = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("packageId", 1));
		Backend.stop();
		try {
			bare.setup();
			AppHost.settle();
		} finally {
			Backend.start();
		}
		bare.get().findViewById(R.id.bt_pay).performClick();
		assertTrue(bare.get().payButton.isEnabled());
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		bare.destroy();
		assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(finish).size());
	}

	@Test
	public void paymentHistoryListsAndSearchesPaidOrders() {
		CircleMainActivity main = home(1, R.id.rl_dynamic);
		paidOrder(1, 1);
		String sn = paidOrder(1, 2);
		PayPackageActivity account = (PayPackageActivity) open(main, R.id.tv_uc_packages);
		PayHistoryListActivity history = (PayHistoryListActivity) open(account, R.id.tv_more);
		AppHost.waitFor(() -> history.payments.size() == 2);
		String screen = AppHost.screenText(history);
		assertTrue(screen, screen.contains("购买记录") && screen.contains("月度会员") && screen.contains("年度会员"));
		history.searchEdit.setText("年度");
		history.findViewById(R.id.iv_search).performClick();
		AppHost.waitFor(() -> history.payments.size() == 1);
		list(history.getWindow().getDecorView(), R.id.ptr_list).performItemClick(null, 1, 0);
		PayDetailActivity detail = (PayDetailActivity) AppHost.follow(history);
		assertEquals("订单号：" + sn, text(detail, R.id.tv_paySN));
		history.searchEdit.setText("季度");
		history.findViewById(R.id.iv_search).performClick();
		AppHost.waitFor(() -> history.payments.isEmpty());
		screen = AppHost.screenText(history);
		assertTrue(screen, screen.contains("没有找到相关结果"));
	}

	@Test
	public void pointsPagePointAndCoinDetails() {
		UserPointActivity wealth = (UserPointActivity) open(home(1, R.id.rl_dynamic), R.id.tv_uc_wealth);
		AppHost.waitFor(() -> text(wealth, R.id.tv_source).equals("520"));
		assertEquals("200", text(wealth, R.id.tv_userCoin));
		UserPointaDetailActivity points = (UserPointaDetailActivity) open(wealth, R.id.rl_more);
		AppHost.waitFor(() -> points.scoreList.size() == 2);
		String screen = AppHost.screenText(points);
		assertTrue(screen, screen.contains("兑换优惠券") && screen.contains("-300") && screen.contains("推荐好友注册")
				&& screen.contains("+820"));
		UserCoinDetailActivity coins = (UserCoinDetailActivity) open(wealth, R.id.rl_more_coin);
		AppHost.waitFor(() -> AppHost.screenText(coins).contains("兑换红心"));
		screen = AppHost.screenText(coins);
		assertTrue(screen, screen.contains("-100") && screen.contains("套餐赠送") && screen.contains("+300"));

		UserPointActivity none = (UserPointActivity) open(home(3, R.id.rl_dynamic), R.id.tv_uc_wealth);
		UserCoinDetailActivity noCoins = (UserCoinDetailActivity) open(none, R.id.rl_more_coin);
		AppHost.waitFor(() -> AppHost.screenText(noCoins).contains("暂无福袋记录"));
	}

	/** Types the amount and pay password, submits and confirms the dialog. */
	private static void transfer(TransferActivity t, String amount, String pwd) {
		t.sourceAmountEdit.setText(amount);
		t.passwordEdit.setText(pwd);
		t.submitButton.performClick();
		if (!amount.isEmpty() && pwd.length() == 6) {
			clickInDialog("确定");
		}
		AppHost.settle();
	}

	@Test
	public void transferPointsToAFriendAndCoinsToPoints() {
		UserPointActivity wealth = (UserPointActivity) open(home(1, R.id.rl_dynamic), R.id.tv_uc_wealth);
		AppHost.waitFor(() -> wealth.sourceScore == 520);
		wealth.findViewById(R.id.ll_source).performClick();
		AppHost.waitFor(() -> clickLabel(AppHost.dialog(), "取消"));
		Backend.store().user(1).addProperty("payPwd", "123456");

		wealth.findViewById(R.id.ll_source).performClick();
		SelectTransferActivity select = (SelectTransferActivity) next(wealth);
		AppHost.waitFor(() -> select.filteredUsers.size() == 1);
		select.contactListView.performItemClick(null, 0, 0);
		TransferActivity give = (TransferActivity) AppHost.follow(select);
		String screen = AppHost.screenText(give);
		assertTrue(screen, screen.contains("红心转赠") && screen.contains("转赠对象：娜娜") && screen.contains("5.0%"));
		transfer(give, "", "123456");
		assertEquals("请输入转赠红心数量", toast());
		transfer(give, "100", "12");
		assertEquals("支付密码须为6位数字", toast());
		transfer(give, "100", "654321");
		AppHost.waitFor(() -> toast().equals("支付密码错误"));
		transfer(give, "100", "123456");
		AppHost.waitFor(give::isFinishing);
		assertEquals("转赠成功", toast());
		assertEquals(400, Backend.store().user(2).get("userScore").getAsInt());
		shadowOf(select).receiveResult(give.getIntent(), Activity.RESULT_OK, null);
		AppHost.waitFor(() -> text(wealth, R.id.tv_source).equals("415"));

		wealth.findViewById(R.id.ll_coin_use).performClick();
		clickInDialog("兑换红心");
		TransferActivity exchange = (TransferActivity) next(wealth);
		assertTrue(AppHost.screenText(exchange).contains("注：1个福袋可兑换10个红心"));
		transfer(exchange, "10", "123456");
		AppHost.waitFor(exchange::isFinishing);
		assertEquals("兑换成功", toast());
		AppHost.waitFor(() -> text(wealth, R.id.tv_source).equals("515") && text(wealth, R.id.tv_userCoin).equals("190"));
	}

	@Test
	public void channelQrCode() throws Exception {
		Activity settings = open(open(home(2, R.id.rl_dynamic), R.id.tv_uc_setting), R.id.rl_personinfo);
		ChannelBarcodeActivity channel = (ChannelBarcodeActivity) open(settings, R.id.rl_channel_barcode);
		AppHost.waitFor(() -> channel.qrImageView.getDrawable() != null);
		assertEquals("好友扫描此渠道码注册，您可获得50红心", text(channel, R.id.tv_channel_tips));
		Bitmap qr = ((BitmapDrawable) channel.qrImageView.getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		assertEquals("{\"act\":\"chCode\",\"val\":\"CH2\"}", code);

		com.lantenia.circle.util.CircleUtils.saveValue(AppHost.context(), "token", "expired");
		ChannelBarcodeActivity refused = (ChannelBarcodeActivity) open(settings, R.id.rl_channel_barcode);
		AppHost.waitFor(refused::isFinishing);
		assertEquals("登录已失效，请重新登录", toast());
	}
}
