/*
 * Loads one party's details by id through an Hprose RPC call and lets the user register, open the
 * location, list members, share the party and view its images full screen. onCreate binds the
 * views, reads partyId from the intent and starts DetailTask, whose onPostExecute fills the views
 * and stores partyType, partyUrl and the GPS strings that onClick reads later. The party's HTML
 * content goes into the WebView. A MyWebViewClient then injects a script on page finish, so that
 * tapping an image calls ImageJavascriptInterface. The nested static tasks and listeners each hold
 * the activity and use its package-private fields directly, and the popupWindow field tracks
 * whether the share popup is open.
 */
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
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.lantenia.circle.widget.NoScrollGridView;
import com.google.gson.Gson;
import com.lantenia.circle.adapter.UserPhotoAdapter;
import com.lantenia.circle.bean.ActionBean;
import com.lantenia.circle.bean.CirclePartyBean;
import com.lantenia.circle.bean.CirclePartyDetailBean;
import com.lantenia.circle.widget.QrProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import hprose.client.HproseHttpClient;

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

	// Both stay null until DetailTask succeeds; the location click treats null and empty alike as
	// "no coordinates".
	String gpsLat, gpsLng;

	RelativeLayout memberLayout;
	NoScrollGridView memberGrid;
	// Defaults to 0 when the intent carries no "partyId" extra; the value is sent unchanged to
	// both RPC methods and to the member list and share screens.
	int partyId;
	// Overwritten from the server result; onClick only tests for 2, and every other value gets the
	// in-app registration dialog.
	int partyType = 1; // 1站内；2站外
	// Replaced by the server value on a successful load, and parsed as a URI when the register row
	// is tapped with partyType 2.
	String partyUrl = "";
	// Non-null exactly while the share popup is open; onClick uses it as a toggle and dismissPopup
	// resets it.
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

		// Must be read before the task starts, because DetailTask reads activity.partyId from its
		// background thread.
		partyId = getIntent().getIntExtra("partyId", 0);

		registerText = (TextView) findViewById(R.id.tv_gomessage);
		goArrow = (ImageView) findViewById(R.id.iv_go);

		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		errorButton = (Button) findViewById(R.id.btn_error);
		errorButton.setOnClickListener(this);

		// An AsyncTask instance can run only once, so the retry button further down creates a new
		// DetailTask as well.
		new DetailTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ib_top_image:// 分享
			// A second tap on the top button closes the open popup instead of stacking another
			// one.
			if (popupWindow != null) {
				dismissPopup();
				return;
			}

			View view = getLayoutInflater().inflate(
					R.layout.circle_party_pop, null, false);
			popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.cricleBottomAnimation);
			// The popup is focusable, so it can be dismissed without any of the listeners here;
			// routing onDismiss through dismissPopup still clears the field and restores the
			// window alpha in that case.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					dismissPopup();
				}
			});

			// Dims the whole activity window to 0.7 alpha while the popup is up; dismissPopup puts
			// it back to 1.
			WindowManager.LayoutParams params = this.getWindow().getAttributes();
			params.alpha = 0.7f;
			this.getWindow().setAttributes(params);

			view.setOnTouchListener(new PopupTouchListener(this));
			view.setOnKeyListener(new PopupKeyListener(this));
			LinearLayout commentLayout = (LinearLayout) view
					.findViewById(R.id.ll_comment);
			commentLayout.setVisibility(View.GONE);
			LinearLayout shareLayout = (LinearLayout) view
					.findViewById(R.id.ll_share);
			LinearLayout sendFriendLayout = (LinearLayout) view
					.findViewById(R.id.ll_send_friend);
			commentLayout.setOnClickListener(new CommentClickListener(this));
			shareLayout.setOnClickListener(new ShareToDynamicListener(this));
			sendFriendLayout.setOnClickListener(new SendToFriendListener(this));
			popupWindow.showAsDropDown(v);
			break;
		case R.id.ll_partyRegister:
			if (partyType == 2) {
				Intent intent = new Intent();
				intent.setClass(context, WebViewActivity2.class);

				String URL = partyUrl;
				// Only URLs on the app's own host get credentials appended, e.g. ".../p/5" becomes
				// ".../p/5/token/<encoded token>/dev/<encoded device id>"; when no token is
				// stored, the literal segment "null" is sent. Other hosts are opened unchanged.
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
				// Confirming starts PartyRegisterTask; the cancel listener does nothing beyond
				// what the dialog does itself.
				new CustomAlertDialog(PartyDetailActivity.this).builder(false)
						.setTitle("提示")
						.setMsg(getString(R.string.tip_party))
						.setPositiveButton("确定", new RegisterConfirmListener(this))
						.setNegativeButton("取消", new RegisterCancelListener(this))
						.show();
			}
			break;
		case R.id.ll_party_location:// 导航
			// The empty check covers both the state before loading (null) and a party with blank
			// coordinates.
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
			new DetailTask(this).execute();
			break;
		case R.id.rl_partymember:// 会员
			Intent intent = new Intent().setClass(this,
					PartyMemberListActivity.class).putExtra("partyId", partyId);
			startActivity(intent);
			break;
		}
	}

	// Does nothing when no popup is open, so the repeated calls from the dismiss, touch, key and
	// item listeners have no further effect.
	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
			WindowManager.LayoutParams params = this.getWindow().getAttributes();
			params.alpha = 1f;
			this.getWindow().setAttributes(params);
		}
	}

	// Builds a javascript: URL that joins every img src with '@' (images a, b, c give "a@b@c") and
	// sets each image's onclick to pass that list and its own src to openImage. The object name
	// "imagelistner" must match the name given to addJavascriptInterface.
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

	static class DetailTask extends
			AsyncTask<Void, Void, CirclePartyDetailBean> {

		/**
		 * Created in onPreExecute on the UI thread, which runs before doInBackground uses it.
		 */
		private HproseHttpClient rpcClient;

		final PartyDetailActivity activity;

		DetailTask(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		protected CirclePartyDetailBean doInBackground(Void... params) {
			// A missing token is sent as an empty string, not as "null" as in onClick.
			String token = CircleUtils.getPreference(activity, "token", "");
			CirclePartyDetailBean bean = null;
			// Any failure (network, the String cast or JSON parsing) leaves bean null, and
			// onPostExecute reports that as a network error.
			try {
				String string = (String) rpcClient.invoke("getPartyDetail", new Object[] {
						token, activity.partyId });
				Gson gson = new Gson();
				bean = gson.fromJson(string, CirclePartyDetailBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bean;
		}

		@Override
		protected void onPostExecute(CirclePartyDetailBean result) {
			// There are three outcomes: a parsed result with error 0 fills the page, a non-zero
			// error shows the server message, and null shows the no-network text. In both failure
			// cases the error layout with its retry button is shown.
			if (result != null) {
				if (result.getError() == 0) {
					activity.detailLayout.setVisibility(View.VISIBLE);
					activity.errorLayout.setVisibility(View.GONE);
					CirclePartyBean party = result.getResult();
					if (!TextUtils.isEmpty(party.getPartyCover())
							&& party.getPartyCover().indexOf("http://") == -1) {
						ImageLoader.getInstance().displayImage(
								"http://app.circle.example/" + party.getPartyCover(), activity.coverImage);
					} else {
						ImageLoader.getInstance().displayImage(party.getPartyCover(), activity.coverImage);
					}
					// The user photo is always prefixed with the app host; an empty value leaves
					// the layout's default image.
					if (!TextUtils.isEmpty(party.getUserPhoto())) {
						ImageLoader.getInstance().displayImage("http://app.circle.example/" + party.getUserPhoto(),
								activity.userHeadImage, CircleUtils.getImageOptions(true, 2));
					}
					// Only 1 and 0 pick a sex icon; any other value keeps whatever the layout
					// shows.
					if (party.getUserSex() == 1) {
						activity.userSexImage.setImageResource(R.drawable.icon_nearby_man);
					} else if (party.getUserSex() == 0) {
						activity.userSexImage.setImageResource(R.drawable.icon_nearby_woman);
					}

					// These four values are what onClick relies on later for the register and
					// location rows.
					activity.partyType = party.getPartyType();
					activity.partyUrl = party.getPartyUrl();

					activity.gpsLat = party.getGpsLat();
					activity.gpsLng = party.getGpsLng();

					activity.partyTitle.setText(party.getPartyName());

					// The price is compared numerically, so "0.00" and "0" both show the free
					// label, while "25" shows "￥25".
					if (Float.parseFloat(party.getRegPrice()) == 0) {
						activity.priceText.setText("免费");
					} else {
						activity.priceText.setText("￥" + party.getRegPrice());
					}
					// A non-empty intro is appended to the text just set, e.g. "￥25(intro)".
					if (!TextUtils.isEmpty(party.getRegPriceIntro())) {
						activity.priceText.setText(activity.priceText.getText() + "("
								+ party.getRegPriceIntro() + ")");
					}
					// Both times are read as "yyyy-MM-dd HH:mm:ss" and shown as month, day and
					// time. A null or unparsable value for either time replaces the whole range
					// with the "not set" label.
					try {
						SimpleDateFormat sdf1 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						Date date1 = sdf1.parse(party.getPartyStartTime());
						Date date2 = sdf1.parse(party.getPartyEndTime());

						SimpleDateFormat sdf2 = new SimpleDateFormat(
								"MM月dd日 HH:mm", Locale.getDefault());
						activity.dateText.setText(sdf2.format(date1) + " - "
								+ sdf2.format(date2));
					} catch (Exception e) {
						e.printStackTrace();
						activity.dateText.setText("未设定");
					}
					// Same parsing and fallback as above, applied to the registration window.
					try {

						SimpleDateFormat sdf2 = new SimpleDateFormat(
								"MM月dd日 HH:mm", Locale.getDefault());
						SimpleDateFormat sdf1 = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						Date date1 = sdf1.parse(party.getRegStartTime());
						Date date2 = sdf1.parse(party.getRegEndTime());

						activity.regDateText.setText(sdf2.format(date1) + " - "
								+ sdf2.format(date2));
					} catch (Exception e) {
						activity.regDateText.setText("未设定");
						e.printStackTrace();
					}

					// isJoined takes precedence over regStatus. Status 1 keeps the click listener
					// from onCreate and shows the arrow, while 2, 3 and -1 remove the listener so
					// the row no longer reacts. Other values leave the layout's text.
					activity.registerLayout.setVisibility(View.VISIBLE);

					// 是否已经参加
					if (party.getIsJoined() == 1) {
						activity.registerText.setText("已参加");
						activity.goArrow.setVisibility(View.GONE);
						activity.registerLayout.setOnClickListener(null);
					} else if (party.getRegStatus() == 1) {
						activity.registerText.setText("参加");
						activity.goArrow.setVisibility(View.VISIBLE);
					} else if (party.getRegStatus() == 3) {
						activity.registerText.setText("已结束");
						activity.registerLayout.setOnClickListener(null);
						activity.goArrow.setVisibility(View.GONE);
						activity.registerLayout.setOnClickListener(null);
					} else if (party.getRegStatus() == 2) {
						activity.registerText.setText("报名已截止");
						activity.registerLayout.setOnClickListener(null);
						activity.goArrow.setVisibility(View.GONE);
						activity.registerLayout.setOnClickListener(null);
					} else if (party.getRegStatus() == -1) {
						activity.registerText.setText("已取消");
						activity.registerLayout.setOnClickListener(null);
						activity.goArrow.setVisibility(View.GONE);
						activity.registerLayout.setOnClickListener(null);
					}

					// An empty address hides the entire location row, so navigation can't be
					// started.
					if (TextUtils.isEmpty(party.getPartyAddr())) {
						activity.locationLayout.setVisibility(View.GONE);
					} else {
						activity.addressText.setText(party.getPartyAddr());
					}
					// Registration count and limit are shown only for partyType 1, e.g. "12" and "
					// / 50"; other types hide the member row.
					if (party.getPartyType() == 1) {
						activity.memberCountText.setText(party.getRegNum() + "");
						activity.maxMemberText.setText(" / " + party.getRegMaxNum());
					} else {
						activity.memberLayout.setVisibility(View.GONE);
					}

					activity.usernameText.setText(party.getNickName());
					activity.signatureText.setText(party.getUserSignature());

					activity.levelText.setText("LV." + party.getRankLevel());

					// The content is wrapped in a minimal page with a non-zoomable device-width
					// viewport and CSS that caps images at 100% width and breaks long words.
					String htmlData=party.getPartyContent();
					activity.webView.loadDataWithBaseURL(null,
							"<html><head><meta charset=\"UTF-8\"><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'></head><style>img, object { max-width: 100%;}"
							+ "div {width:100%;word-wrap: break-word;word-break:break-all;}</style><body><div id=\"main_content\">"
							+ htmlData+"</div></body></html>",
							"text/html", "utf-8", null);
					// The name "imagelistner" is the one the injected script calls.
					activity.webView.addJavascriptInterface(
							new ImageJavascriptInterface(activity, activity.context),
							"imagelistner");
				
					// Installing the client here means each finished page load triggers
					// injectImageScript.
					activity.webView.setWebViewClient(new MyWebViewClient(activity));

					// The grid is shown only for a non-empty member list.
					if (result.getResult().getMemberList() != null
							&& result.getResult().getMemberList().size() > 0) {
						activity.memberGrid.setVisibility(View.VISIBLE);
						activity.memberGrid.setAdapter(new UserPhotoAdapter(result
								.getResult().getMemberList(), activity));
					} else {
						activity.memberGrid.setVisibility(View.GONE);
					}
				} else {
					activity.detailLayout.setVisibility(View.GONE);
					activity.errorLayout.setVisibility(View.VISIBLE);
					Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				activity.detailLayout.setVisibility(View.GONE);
				activity.errorLayout.setVisibility(View.VISIBLE);
				Toast.makeText(activity, R.string.error_nonetwork, Toast.LENGTH_SHORT)
						.show();
			}
		
			// Runs for all three outcomes, after the views have been updated.
			QrProgressDialog.removeProgressDialog(activity);
		}

		@Override
		protected void onPreExecute() {
			rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
			// Timeout in milliseconds: 10000, i.e. 10 seconds per RPC call.
			rpcClient.setTimeout(10000);
			super.onPreExecute();
		}

	}

	/*** report 报名 ***/
	static class PartyRegisterTask extends AsyncTask<Void, Void, ActionBean> {

		/**
		 * Sends setPartyRegister with the stored token and partyId; on error 0 the row is switched
		 * to the same joined state that DetailTask uses for isJoined 1.
		 */
		private HproseHttpClient rpcClient;

		final PartyDetailActivity activity;
	
		PartyRegisterTask(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		protected ActionBean doInBackground(Void... params) {
			ActionBean action = null;
			try {
				String token = CircleUtils.getPreference(activity, "token",
						"");
				String string = (String) rpcClient.invoke("setPartyRegister", new Object[] {
						token, activity.partyId });

				action = new Gson().fromJson(string, ActionBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return action;
		}

		@Override
		protected void onPostExecute(ActionBean result) {
			if (result != null) {
				if (result.getError() == 0) {
					activity.registerText.setText("已参加");
					activity.goArrow.setVisibility(View.GONE);
					activity.registerLayout.setOnClickListener(null);
				}
				// The server message is toasted for both success and failure; only a null result
				// uses the no-network text.
				Toast.makeText(activity, result.getMessage(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity,
						R.string.error_nonetwork, Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// The client is built before doInBackground runs, as in DetailTask.
			super.onPreExecute();
			// 远程服务
			rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
			rpcClient.setTimeout(10000);
		}

	}

	// Keeps JavaScript enabled at page start and finish, because injectImageScript loads a
	// javascript: URL that needs it.
	static class MyWebViewClient extends WebViewClient {
		final PartyDetailActivity activity;
	
		MyWebViewClient(PartyDetailActivity context){
			activity=context;
		}

	
		@Override
		public void onPageFinished(WebView view, String url) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);
			// Runs after every page finish, so the image handlers are attached again on each load.
			activity.injectImageScript();
		}
	

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}
	
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Errors and link navigation fall through to the WebViewClient defaults.
			super.onReceivedError(view, errorCode, description, failingUrl);
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	/**
	 * js通信接口
	 */
	public static class ImageJavascriptInterface {

		/**
		 * Exposed to page script under the name "imagelistner"; openImage is the only method
		 * annotated for JavaScript access.
		 */
		final PartyDetailActivity activity;
	
		/**
		 * Splits the '@'-joined list and finds the tapped src by exact match: "a@b@c" with "b"
		 * gives index 1, and ImagePagerActivity opens on the second image. No match leaves index
		 * -1 and nothing opens.
		 */
		@JavascriptInterface
		public void openImage(String urls, String url) {
			String[] imgs = urls.split("@");
			int index = -1;
			for (int i = 0; i < imgs.length; i++) {
				if (imgs[i].equals(url)) {
					index = i;
					break;
				}
			}

			if (index >= 0) {
				Intent intent = new Intent(activity, ImagePagerActivity.class);
				intent.putExtra("image_urls", imgs);
				intent.putExtra("image_index", index);
				activity.startActivity(intent);
			}
			Log.d("urls", urls);
			Log.d("url", url + "");
		}
	
		private Context context;

		public ImageJavascriptInterface(PartyDetailActivity activiy, Context context) {
			activity=activiy;
			this.context = context;
		}
	}

	// Each confirm tap starts a new PartyRegisterTask.
	static class RegisterConfirmListener implements View.OnClickListener {
	
		final PartyDetailActivity activity;
	
		RegisterConfirmListener(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		public void onClick(View v) {
			new PartyRegisterTask(activity).execute();
		}
	}

	static class RegisterCancelListener implements View.OnClickListener {
	
		final PartyDetailActivity activity;
	
		RegisterCancelListener(PartyDetailActivity context){
			activity=context;
		}


		@Override
		public void onClick(View v) {
		}
	}

	// Any touch on the popup's content view closes it; returning false leaves the event
	// unconsumed.
	static class PopupTouchListener implements View.OnTouchListener{
	
		final PartyDetailActivity activity;
	
		PopupTouchListener(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			activity.dismissPopup();
			return false;
		}
	}

	// Closes the popup on back-key down only; returning false lets the key go on to other
	// handlers.
	static class PopupKeyListener implements View.OnKeyListener {
	
		final PartyDetailActivity activity;
	
		PopupKeyListener(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				activity.dismissPopup();
			}
			return false;
		}
	}

	// The comment row that uses this listener is hidden in onClick; the listener only closes the
	// popup.
	static class CommentClickListener implements View.OnClickListener {
	
		final PartyDetailActivity activity;
	
		CommentClickListener(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		public void onClick(View v) {
			activity.dismissPopup();
		}
	}

	// Opens ShareToDynamicActivity with the party id and shareType 2, then closes the popup.
	static class ShareToDynamicListener implements View.OnClickListener {
	
		final PartyDetailActivity activity;
	
		ShareToDynamicListener(PartyDetailActivity context){
			activity=context;
		}
	
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					ShareToDynamicActivity.class);
			intent.putExtra("shareId", activity.partyId);
			intent.putExtra("shareType", 2);
			activity.startActivity(intent);
			activity.dismissPopup();
		}
	}

	// Sends the same id and shareType 2 to CircleSelectSendActivity, then closes the popup.
	static class SendToFriendListener implements View.OnClickListener {
	
		final PartyDetailActivity activity;
	
		SendToFriendListener(PartyDetailActivity context){
			activity=context;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(),
					CircleSelectSendActivity.class);
			intent.putExtra("shareId", activity.partyId);
			intent.putExtra("shareType", 2);
			activity.startActivity(intent);
			activity.dismissPopup();
		}
	}
}
