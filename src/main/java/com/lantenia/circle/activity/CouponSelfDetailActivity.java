/*
 * Shows a coupon the user already owns, identified by the recId extra, with its shop, validity and
 * code. onCreate writes the shop name and validity straight from the intent, starts
 * CouponSelfDetailTask and registers CouponUsedReceiver for the coupon-use broadcast action.
 * onDestroy unregisters that receiver, so registration is tied to this activity's lifetime. The
 * error button restarts the task, the call row dials phone, and the top message view shows a
 * toast.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;

public class CouponSelfDetailActivity extends BaseActivity implements
		View.OnClickListener {

	TextView shopNameView;
	TextView discountPriceView;
	TextView durationView;
	TextView codeView;
	TextView subShopNameView;
	TextView subShopAddressView;
	TextView descView;
	ImageView shopImageView;
	TextView allowView;
	TextView couponNameView;
	ImageView couponCodeImage;
	WebView webView;
	String phone;
	int recordId;
	private ImageButton backButton;
	private TextView titleView, msgView;
	private LinearLayout callLayout;
	ScrollView detailScroll;
	private CouponUsedReceiver receiver;

	LinearLayout errorLayout;
	private Button errorButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupondetail);

		titleView = (TextView) findViewById(R.id.tv_top_title);

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		msgView = (TextView) findViewById(R.id.tv_top_msg);
		msgView.setVisibility(View.VISIBLE);
		msgView.setText("评价");
		msgView.setOnClickListener(this);

		shopNameView = (TextView) findViewById(R.id.tv_shopname);
		subShopNameView = (TextView) findViewById(R.id.tv_sub_shopname);
		subShopAddressView = (TextView) findViewById(R.id.tv_sub_shopaddress);

		discountPriceView = (TextView) findViewById(R.id.tv_dicountprice);
		durationView = (TextView) findViewById(R.id.tv_durtime);
		codeView = (TextView) findViewById(R.id.tv_code);

		descView = (TextView) findViewById(R.id.tv_coupondesc);
		allowView = (TextView) findViewById(R.id.tv_allow);
		couponNameView = (TextView) findViewById(R.id.tv_couponname);
		
		callLayout = (LinearLayout) findViewById(R.id.ll_call);
		callLayout.setOnClickListener(this);
		detailScroll = (ScrollView) findViewById(R.id.sv_detail);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		errorButton = (Button) findViewById(R.id.btn_error);
		errorButton.setOnClickListener(this);
		

		titleView.setText("优惠券详情");

		couponCodeImage = (ImageView) findViewById(R.id.iv_coupon_code);

		shopImageView = (ImageView) findViewById(R.id.iv_shopimg);

		// Written without checking the extras, unlike the public detail screen.
		shopNameView.setText(getIntent().getStringExtra("ShopName"));
		durationView
				.setText("有效期：" + getIntent().getStringExtra("StartDat") + "至"
						+ getIntent().getStringExtra("ExpireDate"));

		// Defaults to 0 when the extra is missing.
		recordId = getIntent().getIntExtra("recId", 0);
		new CouponSelfDetailTask(this).execute();
		// Priority 1000 matters only for ordered broadcasts, where higher-priority receivers are
		// called first. A failure while registering is logged and the screen stays open.
		try {
			IntentFilter filter = new IntentFilter();

			filter.addAction("com.lantenia.service.ACTION_USE_COUPON");
			filter.setPriority(1000);

			receiver = new CouponUsedReceiver(this);
			registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		webView = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.btn_error:
			// A new task instance for each retry, as in onCreate.
			new CouponSelfDetailTask(this).execute();
			break;
		case R.id.tv_top_msg:
			// Only shows a toast; no other screen is opened.
			Toast.makeText(this, "即将推出敬请期待", Toast.LENGTH_LONG).show();
			break;
		case R.id.ll_call:
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + phone));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(intent);
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy to pair with the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
