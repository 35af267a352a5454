/*
 * Profile screen for a user given by the "userId", "nickName", "headUrl" and "userPhone" intent
 * extras. onCreate fills in the name, phone and avatar, hides the send and delete buttons when the
 * shown user is the signed-in user, and routes every tappable view to the single onClick. onClick
 * either opens the matching list or chat screen with the user's id, or asks for confirmation
 * before deleting the friend.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class LocalFriendInforActivity extends BaseActivity implements
		View.OnClickListener {

	int userId;
	private String nickName;
	private String headUrl;
	private String phone;
	private TextView nameView;
	private TextView phoneView;
	private TextView title;
	private ImageButton backButton;
	private Button sendButton;
	private Button deleteButton;
	/**
	 * Signed-in user id, read from stored settings under "userId"; it is compared with userId to
	 * decide which buttons show.
	 */
	int currentUserId;
	private ImageView avatarView;
	
	private RelativeLayout dynamicLayout;
	private RelativeLayout circleLayout;
	private RelativeLayout publishLayout;
	private RelativeLayout favorLayout;

	@Override
	public void onClick(View v) {
		// One Intent is made per click and filled only by the branches that start another screen.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_dynamic : {
			intent.setClass(this, DynamicPersonalActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("nickName", nickName);
			intent.putExtra("isFriend", 1);
			startActivity(intent);
			break;
		}
		case R.id.rl_circle : {
			intent.setClass(this, CircleListByFriendJoinedActivity.class);
			intent.putExtra("targetUserId", userId);
			startActivity(intent);
			break;
		}
		case R.id.rl_publish : {
			intent.setClass(this, ThemeListByFriendActivity.class);
			intent.putExtra("targetUserId", userId);
			startActivity(intent);
			break;
		}
		case R.id.rl_favor : {
			intent.setClass(this, ThemeListByFriendFavorActivity.class);
			intent.putExtra("targetUserId", userId);
			startActivity(intent);
			break;
		}
		case R.id.ib_top_back : {
			finish();
			break;
		}
		case R.id.btn_send : {
			intent.setClass(this, ChatActivity.class);
			intent.putExtra("targetUserId", userId);
			// These keys are spelled targeNickName and targePhoto and must match what ChatActivity
			// reads; the photo key is left out when headUrl is empty.
			intent.putExtra("targeNickName", nickName);
			if (!TextUtils.isEmpty(headUrl)) {
				intent.putExtra("targePhoto", headUrl);
			}
			startActivity(intent);
			// The profile closes once the chat opens, so it does not sit behind the chat.
			finish();
			break;
		}
		case R.id.btn_delcontact : {
			// setCanceledOnTouchOutside(false) keeps a stray tap from dismissing the confirmation;
			// the yes button's listener receives this activity.
			CustomAlertDialog dialog = new CustomAlertDialog(LocalFriendInforActivity.this)
					.builder(false);
			dialog.setTitle("是否确定删除好友").setPositiveButton("是", 
					new LocalFriendInforClickListener(this))
					.setNegativeButton("否", new EmptyClickListener4(this))
					.setCanceledOnTouchOutside(false).show();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_circle_scanadd);
		userId = getIntent().getIntExtra("userId", 0);
		nickName = getIntent().getStringExtra("nickName");
		headUrl = getIntent().getStringExtra("headUrl");
		phone = getIntent().getStringExtra("userPhone");
		nameView = (TextView) findViewById(R.id.tv_user_name);
		phoneView = (TextView) findViewById(R.id.tv_userPhone);
		avatarView = (ImageView) findViewById(R.id.iv_user_icon);
		nameView.setText(nickName);
		if (!TextUtils.isEmpty(headUrl)) {
			// headUrl is appended to a fixed base address, so it is used as a relative path.
			ImageLoader.getInstance().displayImage(
					"http://app.example/"
							+ headUrl, avatarView);
		}
		// A missing userPhone extra makes the concatenation display the word null after the label.
		phoneView.setText("手机号码：" + phone);
		title = (TextView) findViewById(R.id.tv_top_title);
		title.setText("用户资料");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.btn_delcontact);
		deleteButton.setOnClickListener(this);
		currentUserId = CircleUtils
				.getInt(LocalFriendInforActivity.this, "userId", 0);
		// Both ids default to 0, so when neither the extra nor the stored value exists they match
		// and both buttons are hidden.
		if (currentUserId == userId) {
			deleteButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		}
		
		dynamicLayout = (RelativeLayout) findViewById(R.id.rl_dynamic);
		circleLayout = (RelativeLayout) findViewById(R.id.rl_circle);
		publishLayout = (RelativeLayout) findViewById(R.id.rl_publish);
		favorLayout = (RelativeLayout) findViewById(R.id.rl_favor);
		
		dynamicLayout.setOnClickListener(this);
		circleLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		favorLayout.setOnClickListener(this);
	}

}
