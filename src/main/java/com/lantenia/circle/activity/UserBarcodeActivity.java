/*
 * Shows the signed-in user's QR card: it wraps the stored user id in a QrCodeBean with act
 * "userCode", serializes it to JSON with Gson and draws that string as a QR bitmap. The name comes
 * from shared preferences. The icon and sex views are only looked up here and stay package-visible
 * for UserBarcodeLoadTask, which is started last with this activity.
 */
package com.lantenia.circle.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.QrCodeBean;
import com.lantenia.circle.util.CircleUtils;
import com.google.gson.Gson;
import com.zxing.encoding.EncodingHandler;

public class UserBarcodeActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private ImageButton backButton;
	private String qrJson;
	private ImageView qrCodeView;
	ImageView userIconView;
	TextView userNameView;
	ImageView sexView;
	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();// 改变字体大小
		setContentView(R.layout.activity_circle_usercode);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("二维码名片");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		QrCodeBean qr = new QrCodeBean();
		qr.setAct("userCode");
		// The id is turned into a string, so with no stored id the value is "0".
		qr.setVal(CircleUtils.getSharedInt(this, "userId", 0)+"");
		qrJson = new Gson().toJson(qr);
		qrCodeView = (ImageView) findViewById(R.id.iv_myscannumber);
		try {
			Bitmap qrcode = EncodingHandler
					.createQRCode(qrJson, 400);
			qrCodeView.setImageBitmap(qrcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		qrCodeView.setVisibility(View.VISIBLE);
		userNameView = (TextView) findViewById(
				R.id.tv_user_name);
		userNameView.setText(CircleUtils.getSharedString(this, "nickName", ""));
		userIconView = (ImageView) findViewById(R.id.iv_user_icon);
		sexView = (ImageView) findViewById(R.id.iv_user_sex);
		new UserBarcodeLoadTask(this).execute();
	}

	 
}
