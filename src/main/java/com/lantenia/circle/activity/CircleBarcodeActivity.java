/*
 * Screen that shows a circle's QR code. It takes the circle id and name from the launching intent
 * and shows the name. The sex icon and address views are hidden, and CircleBarcodeTask is started
 * with this activity.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;

public class CircleBarcodeActivity extends BaseActivity implements View.OnClickListener{
	
	TextView titleView;
	
	private ImageButton backButton;
	
	TextView nameView;
	
	ImageView qrCodeView,iconView;
	
	private ImageView sexView;
	
	 int circleId;
	 
	 String circleName;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_top_back:
			finish();
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		this.setContentView(R.layout.activity_circle_usercode);
		
		titleView = (TextView)this.findViewById(R.id.tv_top_title);
		
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		
		backButton.setOnClickListener(this);
		
		// The id is 0 when the intent has no circleId extra.
		circleId = this.getIntent().getIntExtra("circleId", 0);
		
		qrCodeView = (ImageView)this.findViewById(R.id.iv_myscannumber);
		
		nameView = (TextView)this.findViewById(R.id.tv_user_name);
		// If the intent has no circleName extra, getStringExtra returns null.
		nameView.setText(this.getIntent().getStringExtra("circleName"));
		
		iconView = (ImageView)this.findViewById(R.id.iv_user_icon);
		
		sexView = (ImageView)this.findViewById(R.id.iv_user_sex);
		sexView.setVisibility(View.GONE);
		
		TextView addressView =  (TextView)this.findViewById(R.id.tv_address);
		addressView.setVisibility(View.GONE);
		
		// The task starts last, after every view it might touch has been looked up.
		new CircleBarcodeTask(this).execute();
	}
}
