/*
 * Shows one incoming friend request, with the requester's name, photo, sex icon and message taken
 * from intent extras, and lets the user accept or ignore it. Accepting starts RespondContactTask
 * straight away; ignoring first asks for confirmation in a CustomAlertDialog whose positive button
 * goes to ContactAddRespondClickListener. requestId is package-visible.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 添加好友请求应答界面
 *
 */
public class ContactAddRespondActivity extends BaseActivity implements
View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private TextView nameView;
	private ImageView iconView;
	private Button refuseButton, agreeButton;
	private TextView requestMsgView;
	/**
	 * Id of the request being answered; 0 when the extra is missing.
	 */
	int requestId;
	private int userSex;
	private ImageView sexIcon;
	private String nickName, userPhoto, applyMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_circle_adduserinfor);

		getIntent().getIntExtra("userId", 0);
		nickName = getIntent().getStringExtra("nickName");
		userPhoto = getIntent().getStringExtra("userPhoto");
		requestId = getIntent().getIntExtra("requestId", 0);
		applyMsg = getIntent().getStringExtra("applyMsg");
        userSex = getIntent().getIntExtra("userSex", 0);
		nameView = (TextView) findViewById(R.id.tv_user_name);
		iconView = (ImageView) findViewById(R.id.iv_user_icon);
		nameView.setText(nickName);
		// The photo path from the intent is appended to a fixed base address; a missing extra ends
		// the address with the text "null".
		ImageLoader.getInstance().displayImage("http://images.example/" + userPhoto, iconView);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("详细资料");

		requestMsgView = (TextView) findViewById(R.id.tv_request_msg);
		// An empty or missing apply message falls back to "我是" followed by the nickname, so
		// nickname "Amy" shows "我是Amy".
		if(TextUtils.isEmpty(applyMsg)){
			requestMsgView.setText("我是"+nickName);
		}else{
			requestMsgView.setText(applyMsg);
		}
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		refuseButton = (Button) findViewById(R.id.refuse);
		refuseButton.setOnClickListener(this);
		
		agreeButton = (Button) findViewById(R.id.btn_agree);
		agreeButton.setOnClickListener(this);
		
		findViewById(R.id.tv_address);
		findViewById(R.id.tv_sex);
		sexIcon = (ImageView) findViewById(R.id.iv_user_sex);
		
		// userSex 1 shows the male icon; any other value, including the default 0, shows the
		// female icon.
		if(userSex == 1){
			sexIcon.setImageResource(R.drawable.icon_nearby_man);
		}else{
			sexIcon.setImageResource(R.drawable.icon_nearby_woman);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.btn_agree:
			// Accepting passes "1" as the first argument and an empty string as the second.
			new RespondContactTask(this, (byte) 0).execute("1","");
			break;
		case R.id.refuse:
			new CustomAlertDialog(this)
				.builder(false)
				.setTitle("你是否忽略对方请求")
				.setPositiveButton("确定",new ContactAddRespondClickListener(this))
				.setNegativeButton("取消",new ContactAddRespondEmptyListener(this)).show();
			break;
		default:
			break;
		}
	}
}
