/*
 * Confirms and pays for one package whose id arrives under the "packageId" extra. onCreate wires
 * the views, starts one task for the package contents and one for the payment modes, and registers
 * a receiver for the "com.lantenia.service.ACTION_PAY_FINISH" broadcast, which onDestroy
 * unregisters. Tapping pay disables the button, shows a progress dialog and posts the token and
 * package id to one of two WeChat order endpoints, chosen by the pay code of the selected mode.
 * When no request goes out, the button and the dialog are restored at once.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PackageDetailAdapter;
import com.lantenia.circle.adapter.PayModeAdapter;
import com.lantenia.circle.bean.PackageDetailBean;
import com.lantenia.circle.bean.PayModeBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.QrProgressDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:套餐支付页面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText;
	private ImageButton backButton;
	int packageId;
	ListView packageDetailList;
	PackageDetailAdapter packageDetailAdapter;
	List<PackageDetailBean> packageDetails = new ArrayList<PackageDetailBean>();
	TextView nameText;
	TextView phoneText;
	TextView moneyText;
	TextView detailText;
	ListView payModeList;
	private RelativeLayout packageDisplayLayout;
	private LinearLayout packageDetailLayout;
	private ImageView arrowImage;
	/**
	 * Tracks whether the package contents are shown; it starts false to match the detail layout
	 * hidden in onCreate.
	 */
	private Boolean expanded = false;
	LinearLayout noPayModeLayout;
	LinearLayout payModeLayout;
	Button payButton;
	List<PayModeBean> payModes = new ArrayList<PayModeBean>();
	PayModeAdapter payModeAdapter;
	IWXAPI wxApi;
	/**
	 * Index into payModes of the chosen mode; -1 means no choice, and the pay branch sends nothing
	 * while it is -1.
	 */
	int selectedPayMode = -1;
	private TextView openText;
	private PayFinishReceiver payFinishReceiver;
	
	/**
	 * Gives a list the full height of all its rows so it needs no scrolling of its own, and does
	 * nothing if the list has no adapter. Each row is built through the adapter and measured with
	 * measure(0, 0), which is MeasureSpec.UNSPECIFIED for both sides and yields its natural
	 * height. For three rows of 60 px and a 1 px divider, the height becomes 3×60 + 3×1 = 183 px.
	 */
	public static void setListViewHeightByItems(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider height is added for each row the adapter reports.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回事件
		case R.id.ib_top_back:
			finish();
			break;
		//套餐内容显示和隐藏
		case R.id.rl_package_dis:
			// Collapsing hides the details and brings back the "open" hint; expanding does the
			// reverse and swaps the arrow icon.
			if (expanded) {
				openText.setVisibility(View.VISIBLE);
				expanded = false;
				arrowImage.setImageResource(R.drawable.list_next_icon);
				packageDetailLayout.setVisibility(View.GONE);
			}else{
				openText.setVisibility(View.GONE);
				expanded = true;
				arrowImage.setImageResource(R.drawable.list_down_icon);
				packageDetailLayout.setVisibility(View.VISIBLE);
			}
			break;
		/*  支付  */
		case R.id.bt_pay:
			// The button is disabled before any request is sent, so repeated taps cannot start a
			// second order. It is enabled again when no order is sent, or by the order's callback.
			payButton.setEnabled(false);
			QrProgressDialog.showProgressDialog(PayActivity.this, "加载中，请稍后");
			// An order is sent only when a mode is chosen and the mode list is non-empty;
			// otherwise the last else restores the button and the dialog.
			if (selectedPayMode != -1 && payModes != null && payModes.size() != 0) {
				//判断是否是微信支付
				if (payModes.get(selectedPayMode).getPayCode().equals("wxPay1")) {
					//微信支付
					if (wxApi.getWXAppSupportAPI() < 570425345) {
						payButton.setEnabled(true);
						Toast.makeText(PayActivity.this, "微信版本不支持支付或没安装微信，请检查后再支付！", Toast.LENGTH_SHORT).show();
						QrProgressDialog.removeProgressDialog(PayActivity.this);
					}else {
						HttpUtils httpUtils = new HttpUtils();
						RequestParams params = new RequestParams();
						// Both order requests carry the stored login token, empty if none is
						// saved, and the package id as a decimal string; PayOrderCallback handles
						// the response.
						params.addBodyParameter("token", CircleUtils.getPreference(PayActivity.this, "token", ""));
						params.addBodyParameter("packageId", packageId+"");
						httpUtils.send(HttpMethod.POST, "https://pay.clinicapp.example/index.php/Payment/Wechat/wxPayPkgApp2", params, new PayOrderCallback(PayActivity.this));
					}
				}else if (payModes.get(selectedPayMode).getPayCode().equals("wxPay2")) {
					HttpUtils httpUtils = new HttpUtils();
					RequestParams params = new RequestParams();
					params.addBodyParameter("token", CircleUtils.getPreference(PayActivity.this, "token", ""));
					params.addBodyParameter("packageId", packageId+"");
					httpUtils.send(HttpMethod.POST, "https://pay.clinicapp.example/index.php/Payment/Wechat/wxPayPkgScan", params, new PayOrderCallback(PayActivity.this));
				}else {
					payButton.setEnabled(true);
					QrProgressDialog.removeProgressDialog(PayActivity.this);
				}
			}else {
				payButton.setEnabled(true);
				QrProgressDialog.removeProgressDialog(PayActivity.this);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		// The API object is created and registered under the same app id before onClick can place
		// any order.
		wxApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		ActivityStack.addActivity(this);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, packageId keeps its default of 0, and the order requests then send 0.
		if (bundle != null) {
			packageId = bundle.getInt("packageId");
		}
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText(R.string.pay_title_confirm);
		detailText = (TextView) findViewById(R.id.tv_detai);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		nameText = (TextView) findViewById(R.id.tv_name);
		openText = (TextView) findViewById(R.id.tv_open);
		moneyText = (TextView) findViewById(R.id.tv_pay_money);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		payButton = (Button) findViewById(R.id.bt_pay);
		payButton.setOnClickListener(this);
		
		payModeList = (ListView) findViewById(R.id.lv_paymode);
		payModeAdapter = new PayModeAdapter(this, payModes);
		payModeList.setAdapter(payModeAdapter);
		payModeList.setOnItemClickListener(new PayModeSelectListener(this));
		
		packageDisplayLayout = (RelativeLayout) findViewById(R.id.rl_package_dis);
		packageDisplayLayout.setOnClickListener(this);
		packageDetailLayout = (LinearLayout) findViewById(R.id.ll_packge_detail);
		packageDetailLayout.setVisibility(View.GONE);
		arrowImage = (ImageView) findViewById(R.id.iv_arrows);
		packageDetailList = (ListView) findViewById(R.id.lv_packge_detail);
		packageDetailAdapter = new PackageDetailAdapter(PayActivity.this, packageDetails);
		packageDetailList.setAdapter(packageDetailAdapter);
		
		noPayModeLayout = (LinearLayout) findViewById(R.id.ll_not_pay_mode);
		payModeLayout = (LinearLayout) findViewById(R.id.ll_pay_mode);
	
		new PayPackageDetailTask(this).execute();
		new PaymentAccountLoadTask(this).execute();
		
		try {
			IntentFilter filterFinish = new IntentFilter();
			filterFinish.addAction("com.lantenia.service.ACTION_PAY_FINISH");
			// Priority 1000 sets this receiver's rank among receivers of an ordered broadcast for
			// this action.
			filterFinish.setPriority(1000);
			payFinishReceiver = new PayFinishReceiver(this);
			registerReceiver(payFinishReceiver, filterFinish);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onCreate so the finished activity gets no more
		// pay-finish broadcasts.
		unregisterReceiver(payFinishReceiver);
	}
	
}
