/*
 * Shows the channel QR code screen: onCreate sets the title, wires the back button to finish,
 * makes the QR image visible and starts a ChannelBarcodeTask with this activity.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;

public class ChannelBarcodeActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	/**
	 * These two views are package-private, so classes in this package can reach them.
	 */
	TextView tipsView;
	ImageView qrImageView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// applyTextSize runs before setContentView, so it takes effect before the layout is
		// inflated.
		applyTextSize();
		setContentView(R.layout.activity_channel_code);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText(R.string.code_channel_title);
		tipsView = (TextView) findViewById(R.id.tv_channel_tips);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		qrImageView = (ImageView) findViewById(R.id.iv_myscannumber);
		qrImageView.setVisibility(View.VISIBLE);
		new ChannelBarcodeTask(this).execute();
	}

}
