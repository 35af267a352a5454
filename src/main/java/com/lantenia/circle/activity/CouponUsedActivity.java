/*
 * Shows the details of a coupon that can no longer be used. onCreate fills the shop image, name,
 * price and validity period from Intent extras, greys that text and picks a status stamp. It then
 * starts a CouponDetailLoadTask, which is handed this activity. onClick finishes on back, opens
 * the dialer for phoneNumber, or runs a fresh load task on retry.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.graphics.Color;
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

import com.lantenia.circle.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CouponUsedActivity extends BaseActivity implements View.OnClickListener {

	TextView shopNameView;
	TextView discountPriceView;
	TextView durationView;
	TextView subShopNameView;
	TextView subShopAddressView;
	TextView couponDescView;
	TextView allowView;
	TextView couponNameView;
	ImageView shopImageView;
	WebView webView;
	ScrollView scrollView;
	LinearLayout errorLayout;

	private ImageView statusImageView;
	private TextView titleView;
	private ImageButton backButton;
	private LinearLayout callLayout;// 拨打电话

	private Button errorButton;
	/**
	 * Appended to "tel:" to build the URI for the dial intent when the call row is tapped.
	 */
	String phoneNumber;
	int recordId;
	int spendStatus, recStatus;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:// 返回
			finish();
			break;
		case R.id.ll_call:
			// ACTION_DIAL only opens the dialer with the number filled in and never places the
			// call, so the user still confirms it.
			Intent phoneIntent = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + phoneNumber));
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(phoneIntent);
			break;
		case R.id.btn_error:// 错误重试
			// Each retry needs a new task object because an AsyncTask instance can be executed
			// only once.
			new CouponDetailLoadTask(this).execute();
			break;
		default:
			break;
		}
	}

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
		couponDescView = (TextView) findViewById(R.id.tv_coupondesc);
		allowView = (TextView) findViewById(R.id.tv_allow);
		couponNameView = (TextView) findViewById(R.id.tv_couponname);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		callLayout = (LinearLayout) findViewById(R.id.ll_call);
		callLayout.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.sv_detail);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		errorButton = (Button) findViewById(R.id.btn_error);
		errorButton.setOnClickListener(this);
		statusImageView = (ImageView) findViewById(R.id.iv_coupon_stause);

		titleView.setText("优惠券详情");
		shopImageView = (ImageView) findViewById(R.id.iv_shopimg);
		// The image address is the fixed server prefix plus the CouponImg extra; if that extra is
		// absent, Java string joining appends the text "null".
		String imageUrl = "http://server.example/"
				+ getIntent().getStringExtra("CouponImg");
		ImageLoader.getInstance().displayImage(imageUrl, shopImageView);
		shopNameView.setText(getIntent().getStringExtra("ShopName"));
		discountPriceView.setText("￥"
				+ getIntent().getStringExtra("DiscountPrice"));
		// The period is built from the extras StartDat and ExpireDate, joined by 至 and read with
		// exactly these key spellings.
		durationView.setText("有效期："
				+ getIntent().getStringExtra("StartDat") + "至"
				+ getIntent().getStringExtra("ExpireDate"));
		// Falls back to 0 when the sender put no recId extra.
		recordId = getIntent().getIntExtra("recId", 0);
		// All three text views get the same grey, 154 on each of red, green and blue.
		shopNameView.setTextColor(Color.rgb(154, 154, 154));
		discountPriceView.setTextColor(Color.rgb(154, 154, 154));
		durationView.setTextColor(Color.rgb(154, 154, 154));
		// mStatus -1 shows the out-of-date stamp and 1 the used stamp; any other value, including
		// the default 0 when the extra is missing, sets GONE so the stamp takes no space.
		if (getIntent().getIntExtra("mStatus", 0) == -1) {
			statusImageView.setVisibility(View.VISIBLE);
			statusImageView.setImageResource(R.drawable.icon_coupon_outdate);
		} else if (getIntent().getIntExtra("mStatus", 0) == 1) {
			statusImageView.setVisibility(View.VISIBLE);
			statusImageView.setImageResource(R.drawable.icon_coupon_used);
		} else
			statusImageView.setVisibility(View.GONE);

		// This lookup, like every other view lookup, finishes before the load task starts at the
		// end of onCreate.
		webView = (WebView) findViewById(R.id.webview);
		new CouponDetailLoadTask(this).execute();
	}

}
