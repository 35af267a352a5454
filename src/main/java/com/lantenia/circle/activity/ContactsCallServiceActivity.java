/*
 * Shows a detail screen in one of two modes, chosen by the launching intent. When a "showType"
 * extra is present, whatever its value, it shows a fixed service hotline entry with the call
 * controls. Otherwise it shows the name, number and head picture carried in the extras. The number
 * to dial is kept in phoneNumber, and every call listener is given the activity itself. The back
 * key and the title back button both close the screen.
 */
package com.lantenia.circle.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;

public class ContactsCallServiceActivity extends BaseActivity {
	private TextView titleView;
	private ImageButton backButton;
	private TextView contactNameDetail;
	private TextView contactNameView;
	private TextView firstNumberView;
	private TextView secondNumberView;
	private TextView sendMessageView;
	private ImageView callIcon;
	private RelativeLayout calloutLayout;
	private LinearLayout bottomBar;
	private LinearLayout callLayout;
	private LinearLayout backLayout;
	private LinearLayout mmsLayout;
	private LinearLayout callNumberLayout;
	/**
	 * Number to dial. It is set either by the service branch or by the "contactNumber" extra, and
	 * stays null when neither applies. Package-private, so classes in this package that hold the
	 * activity can read it.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_detail_main);
		// 联系人信息控件
		contactNameDetail = (TextView) findViewById(R.id.detail_contact_name);
		contactNameView = (TextView) findViewById(R.id.contact_name);
		firstNumberView = (TextView) findViewById(R.id.one_number);
		secondNumberView = (TextView) findViewById(R.id.two_number);
		sendMessageView = (TextView) findViewById(R.id.sendMessage_text);
		findViewById(R.id.tv_call);

		// 标题栏
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		callIcon = (ImageView) findViewById(R.id.iv_call);
		calloutLayout = (RelativeLayout) findViewById(R.id.callOut);
		bottomBar = (LinearLayout) findViewById(R.id.bottomBarLayout);
		callLayout = (LinearLayout) findViewById(R.id.ll_call);
		backLayout = (LinearLayout) findViewById(R.id.ll_back);
		mmsLayout = (LinearLayout) findViewById(R.id.call_mms);
		callNumberLayout = (LinearLayout) findViewById(R.id.ll_callNumber);

		titleView.setText("绿键服务");
		backButton.setOnClickListener(new ContactsCallServiceCloseListener(this));

		// 根据Intent参数显示服务信息或联系人信息
		if (getIntent().hasExtra("showType")) {
			// Service mode replaces the bottom menu with the call icon and the hotline row.
			mmsLayout.setVisibility(View.GONE); // 不显示底部菜单栏
			callIcon.setVisibility(View.VISIBLE); // 显示底部callicon
			bottomBar.setVisibility(View.GONE); // 不显示底部菜单栏
			callLayout.setVisibility(View.VISIBLE); // 显示底部热线

			phoneNumber = "055500000001";
			sendMessageView.setText("更多服务");
			callIcon.setOnClickListener(new CallServiceCallListener(this));
			backLayout.setOnClickListener(new ContactsCallServiceBackListener(this));
			callNumberLayout.setOnClickListener(new CallServiceCallListener(this));

			contactNameDetail.setText("绿键服务");
			// INVISIBLE rather than GONE keeps the space of these rows, so the layout does not
			// shift in service mode.
			contactNameView.setVisibility(View.INVISIBLE);
			firstNumberView.setVisibility(View.INVISIBLE);
			secondNumberView.setVisibility(View.INVISIBLE);

		} else {
			// Each contact extra is optional. A missing one leaves the layout's own text or image
			// in place.
			if (getIntent().hasExtra("contactName")) {
				String name = getIntent().getStringExtra("contactName");
				contactNameDetail.setText(name);
				contactNameView.setText(name);
			}
			if (getIntent().hasExtra("contactNumber")) {
				phoneNumber = getIntent().getStringExtra("contactNumber");
				firstNumberView.setText(phoneNumber);
				// Only one number is passed, so the second number row is removed entirely.
				secondNumberView.setVisibility(View.GONE);
			}

			if (getIntent().hasExtra("contactHead")) {
				Bitmap head = getIntent().getParcelableExtra("contactHead");
				ImageView contact_head = (ImageView) findViewById(R.id.contact_head);
				contact_head.setImageBitmap(head);
			}
		}

		// 拨打电话
		calloutLayout.setOnClickListener(new CallServiceCallListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and consumes the key. Every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
