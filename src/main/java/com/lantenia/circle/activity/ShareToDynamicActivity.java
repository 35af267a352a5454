/*
 * Share-to-feed screen that reads the shared item's id and type from the launching intent and
 * shows an input box and a preview area. It runs ShareToDynamicTask once on creation and again on
 * each tap of the send button, with a progress dialog raised before each send run.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.QrProgressDialog;

public class ShareToDynamicActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton sendButton;
	//分享控件
	EditText contentEdit;
	ImageView shareImage;
	TextView shareContentView;
	LinearLayout shareLayout;

	//参数
	int shareId;
	int shareType;
	String shareContent;

	/**
	 * Starts at 0 and lives on the activity, which every ShareToDynamicTask instance is given.
	 */
	int sendState=0;

	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_top_back:
				finish();
				break;
			case R.id.ib_top_image:
				// The dialog is raised before the task starts so it is already showing while the
				// send runs.
				QrProgressDialog.showProgressDialog(ShareToDynamicActivity.this, "发送中，请稍后");
				new ShareToDynamicTask(this).execute();
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_share);

		//页面参数
		this.shareId = getIntent().getIntExtra("shareId", 0);
		this.shareType = getIntent().getIntExtra("shareType", 0);

		//控件初始化
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		sendButton = (ImageButton)findViewById(R.id.ib_top_image);
		sendButton.setImageResource(R.drawable.icon_send);
		sendButton.setOnClickListener(this);
		sendButton.setVisibility(View.VISIBLE);

		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.titleView.setText("分享到动态");

		contentEdit = (EditText)findViewById(R.id.theme_discuss);
		shareLayout = (LinearLayout)findViewById(R.id.ll_share);
		shareImage = (ImageView)findViewById(R.id.iv_share_image);
		shareContentView = (TextView)findViewById(R.id.tv_share_content);

		// The first run happens only after all views above are looked up.
		new ShareToDynamicTask(this).execute();
	}

}
