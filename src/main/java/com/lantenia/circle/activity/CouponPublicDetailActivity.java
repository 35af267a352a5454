/*
 * Shows a claimable coupon's details and lets the user dial the shop or claim the coupon. onCreate
 * sets the title and, when a shop name was passed, the name and validity range from intent extras.
 * It then starts CouponPublicDetailTask, which the error button restarts. The fields are
 * package-visible, so the task and dialog listeners in this package can reach them; onClick reads
 * phone, status, bagCost and heartCost to decide what each tap does.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.CustomAlertDialog;

public class CouponPublicDetailActivity extends BaseActivity implements
		View.OnClickListener {

	TextView shopNameView;
	TextView discountPriceView;
	TextView durationView;
	TextView subShopNameView;
	TextView subShopAddressView;
	TextView descView;
	ImageView shopImageView;
	TextView allowView;
	TextView couponNameView;
	Button getButton;
	int couponId;
	WebView webView;
	private ImageButton backButton;
	private TextView titleView;
	private LinearLayout callLayout;
	String phone;
	ScrollView detailScroll;

	/**
	 * Selects the claim path in onClick: 0 claims at once, 1 costs bagCost, 2 costs heartCost, and
	 * any other value makes the get button do nothing.
	 */
	int status;

	int bagCost, heartCost;

	LinearLayout errorLayout;
	private Button errorButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupondetail);

		titleView = (TextView) findViewById(R.id.tv_top_title);

		shopNameView = (TextView) findViewById(R.id.tv_shopname);
		discountPriceView = (TextView) findViewById(R.id.tv_dicountprice);
		durationView = (TextView) findViewById(R.id.tv_durtime);
		subShopNameView = (TextView) findViewById(R.id.tv_sub_shopname);
		subShopAddressView = (TextView) findViewById(R.id.tv_sub_shopaddress);
		descView = (TextView) findViewById(R.id.tv_coupondesc);
		allowView = (TextView) findViewById(R.id.tv_allow);
		couponNameView = (TextView) findViewById(R.id.tv_couponname);

		getButton = (Button) findViewById(R.id.btn_getbtn);
		getButton.setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		callLayout = (LinearLayout) findViewById(R.id.ll_call);
		callLayout.setOnClickListener(this);

		detailScroll = (ScrollView) findViewById(R.id.sv_detail);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		errorButton = (Button) findViewById(R.id.btn_error);
		errorButton.setOnClickListener(this);

		titleView.setText("优惠券详情");

		shopImageView = (ImageView) findViewById(R.id.iv_shopimg);

		// The validity text is written only together with a non-empty shop name, and both date
		// extras are concatenated as given.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("ShopName"))) {
			shopNameView.setText(getIntent().getStringExtra("ShopName"));
			durationView.setText("有效期："
					+ getIntent().getStringExtra("StartDat") + "至"
					+ getIntent().getStringExtra("ExpireDate"));
		}

		// Defaults to 0 when the extra is absent; this is the id passed to CouponReceiveTask.
		couponId = getIntent().getIntExtra("couponId", 0);
		webView = (WebView) findViewById(R.id.webview);
		// Started last so every view field is already assigned when the task runs.
		new CouponPublicDetailTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.btn_error:
			// Creates a fresh task instance for each retry.
			new CouponPublicDetailTask(this).execute();
			break;
		case R.id.ll_call:
			// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);
			break;
		case R.id.btn_getbtn:
			if (status == 0) {
				// Free claim: couponId goes straight to the receive task.
				new CouponReceiveTask(this).execute(couponId);
			} else if (status == 1) {
				// Both paid paths ask for confirmation first, and the positive listener differs
				// between bags and hearts.
				new CustomAlertDialog(this)
						.builder(false)
						.setTitle("温馨提示")
						.setMsg("领取该券需消耗" + bagCost + "个福袋，是否继续领取？")
						.setPositiveButton("确定",
								new CouponDetailBuyClickListener(this))
						.setNegativeButton("取消",
								new CouponPublicDetailNoOpListener(this))
						.show();
			} else if (status == 2) {
				new CustomAlertDialog(this)
						.builder(false)
						.setTitle("温馨提示")
						.setMsg("领取该券需消耗" + heartCost + "个红心，是否继续领取？")
						.setPositiveButton("确定",
								new CouponDetailClickListener(this))
						.setNegativeButton("取消",
								new CouponDetailNoOpListener(this)).show();
			}
			break;
		}
	}
}
