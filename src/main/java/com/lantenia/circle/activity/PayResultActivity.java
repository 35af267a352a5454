/*
 * Shows the outcome of a payment identified by the paySN intent extra. onCreate binds the views
 * and hides both result layouts behind a visible progress bar. It then broadcasts a pay-finished
 * action and posts the paySN and stored token to the order-check endpoint. WXPayResultCallback
 * receives the reply along with this activity, the value 5 and the paySN. Back only closes the
 * screen, while the desktop button opens CircleMainActivity first.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private Button backToDesktopButton;
	private TextView titleView;
	
	/**
	 * This field is package-private, like the layouts and text views below, so classes in this
	 * package such as WXPayResultCallback can reach it.
	 */
	ProgressBar progressBar;

	RelativeLayout successLayout;
	RelativeLayout failedLayout;

	TextView orderView;
	TextView nameView;
	TextView priceView;
	TextView timeView;
	private String paySn;

	/**
	 * 检查支付状态
	 */
	final void checkPayOrder(String paySn, final int missionId) {
		// Each check builds its own HttpUtils. The token comes from preferences and is an empty
		// string when absent, and missionId is passed to the callback untouched.
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// 发送请求的参数
		params.addBodyParameter("token", CircleUtils.getPrefString(this, "token", ""));
		params.addBodyParameter("paySN", paySn);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://pay.app.example/index.php/Payment/Wechat/wxPayCheckOrder", params,
				new WXPayResultCallback(this, missionId, paySn));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		// If the launching intent lacks the extra, this is null and is sent as is.
		paySn = getIntent().getStringExtra("paySN");

		progressBar = (ProgressBar) findViewById(R.id.pb_get_result);
		progressBar.setVisibility(View.VISIBLE);

		// 返回按钮
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		// 返回首页按钮
		backToDesktopButton = (Button) this.findViewById(R.id.bt_backdesktop);
		backToDesktopButton.setOnClickListener(this);

		titleView = (TextView) this.findViewById(R.id.tv_top_title);
		titleView.setText("支付结果");

		successLayout = (RelativeLayout ) findViewById(R.id.rl_result_success);
		failedLayout = (RelativeLayout ) findViewById(R.id.rl_result_failed);
		// Both result layouts start hidden, leaving only the progress bar visible while the check
		// is pending.
		successLayout.setVisibility(View.GONE);
		failedLayout.setVisibility(View.GONE);

		orderView = (TextView) findViewById(R.id.tv_pay_order);
		nameView = (TextView) findViewById(R.id.tv_pay_name);
		priceView = (TextView) findViewById(R.id.tv_pay_price);
		timeView = (TextView) findViewById(R.id.tv_pay_time);

		// 发送支付完成广播
		sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_PAY_FINISH"));
		
		// 获取充值结果
		checkPayOrder(paySn, 5);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;
		case R.id.bt_backdesktop:
			startActivity(new Intent(this, CircleMainActivity.class));
			this.finish();
			break;
		default:
			break;
		}
	}
	
}
