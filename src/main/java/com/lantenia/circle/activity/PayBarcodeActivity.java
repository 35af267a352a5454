/*
 * Shows a WeChat scan-to-pay QR code for an order created elsewhere and waits for the payment
 * result. The pay code and trade number arrive as extras: the code is drawn as a 400-pixel QR
 * bitmap, and the trade number goes to a repeating alarm that starts PayResultPollingService every
 * 10 seconds. A receiver for "com.lantenia.service.ACTION_SUCCESS_PAY" is registered alongside it;
 * onDestroy unregisters the receiver and cancels the alarm. Leaving through the back button while
 * payStatus is still 1 first posts a cancel request for the order.
 */
package com.lantenia.circle.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.service.PayResultPollingService;
import com.lantenia.circle.util.CircleUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zxing.encoding.EncodingHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description:微信二维码扫码支付界面
 */
public class PayBarcodeActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText;
	private ImageButton backButton;
	private ImageView qrImage;
	/**
	 * Holds the boxed int from the "packageId" extra, 0 when the extra is missing.
	 */
	Object packageId;
	private String payCode;
	TextView detailText;
	TextView moneyText;
	private ImageView userIcon;
	private TextView userNameText;
	private int payStatus = 1; //支付状态,1支付中
	/**
	 * Trade number of the order, sent both to the polling service and to the cancel request.
	 */
	String paySN;
	private PayResultReceiver paySuccessReceiver;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			// The cancel request goes out only while payStatus is 1; finish runs either way
			// without waiting for its response.
			if (payStatus == 1) { //判断支付状态
				HttpUtils httpUtils = new HttpUtils();
				RequestParams params = new RequestParams();
				params.addBodyParameter("token", CircleUtils.getPreference(PayBarcodeActivity.this, "token", ""));
				params.addBodyParameter("tradeSN", paySN);
				httpUtils.send(HttpMethod.POST, "https://pay.clinicapp.example/index.php/Payment/Wechat/wxPayCancelOrder", params, new PayBarcodeEmptyCallback(PayBarcodeActivity.this));
			}
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherpay);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("微信二维码代付");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		detailText = (TextView) findViewById(R.id.tv_detai);
		moneyText = (TextView) findViewById(R.id.tv_pay_money);
		packageId = getIntent().getIntExtra("packageId",0);
		payCode = getIntent().getStringExtra("payCode");
		paySN = getIntent().getStringExtra("paySN");
		qrImage = (ImageView) findViewById(R.id.iv_myscannumber);
		
		//转换二维码
        try{             
             // If encoding throws, the exception is only printed, and the image view is still made
             // visible below without a bitmap.
             Bitmap qrCodeBitmap = EncodingHandler.createQRCode(payCode, 400);  
             qrImage.setImageBitmap(qrCodeBitmap);
         } catch (Exception e) {  
             e.printStackTrace();  
         }  
		qrImage.setVisibility(View.VISIBLE);
		
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		userNameText.setText(CircleUtils.getPreference(PayBarcodeActivity.this, "nickName", ""));
		userIcon = (ImageView) findViewById(R.id.iv_user_icon);
		// The stored photo is a path relative to the app's server; the image is loaded only when
		// that path is not empty.
		String imageUrl = "http://app.clinicapp.example/" + CircleUtils.getPreference(PayBarcodeActivity.this, "userPhoto", "");
		if (!TextUtils.isEmpty(CircleUtils.getPreference(PayBarcodeActivity.this, "userPhoto", ""))) {
			ImageLoader.getInstance().displayImage(imageUrl, userIcon);
		}
		
		new PaymentPackageLoadTask(this).execute();
		
		//启动定时服务
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent i = new Intent(this, PayResultPollingService.class);
		i.putExtra("paySN", paySN);
		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so the service
		// gets the current paySN.
		PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME counts from boot and does not wake the device; the first run is due
		// immediately and then every 10 000 ms.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 10*1000, pi);
		
		try {
			IntentFilter filterSuccess = new IntentFilter();
			filterSuccess.addAction("com.lantenia.service.ACTION_SUCCESS_PAY");
			filterSuccess.setPriority(1000);
			paySuccessReceiver = new PayResultReceiver(this);
			registerReceiver(paySuccessReceiver, filterSuccess);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//页面销毁时回掉
	@Override
	public void onDestroy() {
		unregisterReceiver(paySuccessReceiver);
		//取消定时任务Service
		AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent i = new Intent(this, PayResultPollingService.class);
		// PendingIntent matching ignores extras, so this intent without paySN still finds the
		// alarm set in onCreate, and cancel stops it.
		PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pi);
		super.onDestroy();
	}
	
}
