package com.lantenia.circle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.NoScrollGridView;

/**
 * 活动详细页
 * 
 */
@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class PartyDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView topTitleView;
	private ImageButton backButton;
	private ImageView moreButton;
	Context context;
	RelativeLayout detailLayout;
	LinearLayout errorLayout;
	private Button errorButton;

	WebView webView;

	ImageView coverImage;
	ImageView userSexImage, userHeadImage;
	TextView partyTitle, priceText, dateText, regDateText, addressText,
			memberCountText, usernameText, signatureText, levelText,
			maxMemberText;
	private LinearLayout favorLayout;// 点赞
	LinearLayout locationLayout;
	LinearLayout registerLayout;
	TextView registerText;
	ImageView goArrow;

	String gpsLat, gpsLng;

	RelativeLayout memberLayout;
	NoScrollGridView memberGrid;
	int partyId;
	int partyType = 1; // 1站内；2站外
	String partyUrl = "";
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_party_detail);
		context = this;
		topTitleView = (TextView) findViewById(R.id.tv_top_title);
		topTitleView.setText("活动详情");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.webview);

		moreButton = (ImageButton) findViewById(R.id.ib_top_image);
		moreButton.setImageResource(R.drawable.main_bottom_tab_category_focus);
		moreButton.setOnClickListener(this);
		moreButton.setVisibility(View.VISIBLE);

		coverImage = (ImageView) findViewById(R.id.iv_party_cover);
		partyTitle = (TextView) findViewById(R.id.tv_party_title);
		favorLayout = (LinearLayout) findViewById(R.id.ll_favor);
		favorLayout.setOnClickListener(this);
		registerLayout = (LinearLayout) findViewById(R.id.ll_partyRegister);
		registerLayout.setOnClickListener(this);
		locationLayout = (LinearLayout) findViewById(R.id.ll_party_location);
		locationLayout.setOnClickListener(this);

		memberLayout = (RelativeLayout) findViewById(R.id.rl_partymember);
		memberLayout.setOnClickListener(this);

		priceText = (TextView) findViewById(R.id.tv_party_price);
		dateText = (TextView) findViewById(R.id.tv_party_data);
		regDateText = (TextView) findViewById(R.id.tv_party_reg);
		addressText = (TextView) findViewById(R.id.tv_party_addr);
		memberCountText = (TextView) findViewById(R.id.tv_party_member);

		userSexImage = (ImageView) findViewById(R.id.iv_user_sex);
		userHeadImage = (ImageView) findViewById(R.id.iv_user_head);
		levelText = (TextView) findViewById(R.id.tv_user_level);
		maxMemberText = (TextView) findViewById(R.id.tv_party_maxmember);
		usernameText = (TextView) findViewById(R.id.tv_username);
		signatureText = (TextView) findViewById(R.id.tv_signature);

		memberGrid = (NoScrollGridView) findViewById(R.id.gridView);
		memberGrid.setClickable(false);
		memberGrid.setPressed(false);
		memberGrid.setEnabled(false);

		partyId = getIntent().getIntExtra("partyId", 0);

		registerText = (TextView) findViewById(R.id.tv_gomessage);
		goArrow = (ImageView) findViewById(R.id.iv_go);

		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		errorButton = (Button) findViewById(R.id.btn_error);
		errorButton.setOnClickListener(this);

		new PartyDetailActivity$DetailTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ib_top_image:// 分享
			if (popupWindow != null) {
				dismissPopup();
				return;
			}

			View view = getLayoutInflater().inflate(
					R.layout.circle_party_pop, null, false);
			popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.cricleBottomAnimation);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					dismissPopup();
				}
			});

			WindowManager.LayoutParams params = this.getWindow().getAttributes();
			params.alpha = 0.7f;
			this.getWindow().setAttributes(params);

			view.setOnTouchListener(new PartyDetailActivity$3(this));
			view.setOnKeyListener(new PartyDetailActivity$4(this));
			LinearLayout commentLayout = (LinearLayout) view
					.findViewById(R.id.ll_comment);
			commentLayout.setVisibility(View.GONE);
			LinearLayout shareLayout = (LinearLayout) view
					.findViewById(R.id.ll_share);
			LinearLayout sendFriendLayout = (LinearLayout) view
					.findViewById(R.id.ll_send_friend);
			commentLayout.setOnClickListener(new PartyDetailActivity$5(this));
			shareLayout.setOnClickListener(new PartyDetailActivity$6(this));
			sendFriendLayout.setOnClickListener(new PartyDetailActivity$7(this));
			popupWindow.showAsDropDown(v);
			break;
		case R.id.ll_partyRegister:
			if (partyType == 2) {
				Intent intent = new Intent();
				intent.setClass(context, WebViewActivity2.class);

				String URL = partyUrl;
				if ("app.circle.example".equalsIgnoreCase(Uri.parse(URL).getHost())) {
					String token = CircleUtils.getPreference(context, "token", "null");
					String tokenURL = "null";
					if (!token.equals("null")) {
						tokenURL = CircleUtils.encode(token);
					}
					String aa = CircleUtils.getDeviceId();
					String devString = CircleUtils.encode(aa);
					URL += "/token/" + tokenURL + "/dev/" + devString;
				}

				intent.putExtra("url", URL);
				context.startActivity(intent);
			} else {
				new CustomAlertDialog(PartyDetailActivity.this).builder(false)
						.setTitle("提示")
						.setMsg(getString(R.string.tip_party))
						.setPositiveButton("确定", new PartyDetailActivity$1(this))
						.setNegativeButton("取消", new PartyDetailActivity$2(this))
						.show();
			}
			break;
		case R.id.ll_party_location:// 导航
			if (TextUtils.isEmpty(gpsLat) || TextUtils.isEmpty(gpsLng)) {
				Toast.makeText(this, "暂无坐标地址", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, PartyLocationActivity.class);
				intent.putExtra("gpsLat", gpsLat);
				intent.putExtra("gpsLng", gpsLng);
				startActivity(intent);
			}

			break;
		case R.id.btn_error:
			new PartyDetailActivity$DetailTask(this).execute();
			break;
		case R.id.rl_partymember:// 会员
			Intent intent = new Intent().setClass(this,
					PartyMemberListActivity.class).putExtra("partyId", partyId);
			startActivity(intent);
			break;
		}
	}

	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
			WindowManager.LayoutParams params = this.getWindow().getAttributes();
			params.alpha = 1f;
			this.getWindow().setAttributes(params);
		}
	}

	public final void injectImageScript() {
		String injection = "javascript:(function(){";
	
		injection += "var objs = document.getElementsByTagName(\"img\"); ";
		injection += "var urls = ''; ";
		injection += "for(var i=0; i<objs.length; i++)  ";
		injection += "{";
		injection += "    if(i == objs.length - 1){  ";
		injection += "        urls=urls+objs[i].src;  ";
		injection += "    }else{  ";
		injection += "        urls=urls+objs[i].src+'@';  ";
		injection += "    }  ";
		injection += "}";
		injection += "for(var i=0; i<objs.length; i++)  ";
		injection += "{";
		injection += "    objs[i].onclick=function()  ";
		injection += "    {  ";
		injection += "        window.imagelistner.openImage(urls,this.src);  ";
		injection += "    }  ";
		injection += "}";
		injection += "})()";
		webView.loadUrl(injection);
	}


}
