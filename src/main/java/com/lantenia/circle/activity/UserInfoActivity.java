/*
 * Shows another user's profile and chooses, from the intent extras and the stored own id, which
 * actions are offered. The "userId", "isFriend", "nickName" and "headUrl" extras fill
 * package-visible fields, which the listener classes and LoadTargetUserInfoTask share; each is
 * built with this activity. onClick sends taps to other screens or to edit dialogs.
 * showUserInfoPopup builds a menu popup and dims the window, and dismissPopup undoes both, so
 * popupWindow is non-null only between the two.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CircleImageView;
import com.lantenia.circle.widget.EditDialog;
import com.lantenia.circle.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UserInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;

	private ImageButton backButton;
	private RelativeLayout dynamicLayout;
	private RelativeLayout circleLayout;
	private RelativeLayout publishLayout;
	private RelativeLayout favorLayout;
	TextView signatureView;
	TextView nicknameView;
	TextView levelView;
	ImageView sexView;
	TextView levelNameView;
	CircleImageView iconView;
	TextView userNameView;
	String headUrl;
	Button addContactButton;
	NoScrollGridView photoGrid;
	/**
	 * The own id comes from preferences and the target id from the intent, both 0 when missing.
	 * Comparing them detects when the user is viewing their own profile.
	 */
	int myUserId;
	int targetUserId;
	ProgressBar levelProgress;
	Button sendButton;
	String nickName;
	/**
	 * 1 marks the target as a friend, and any other value is treated as not a friend.
	 */
	int isFriend;
	PopupWindow popupWindow;
	ImageView topImageButton;
	LinearLayout friendLayout;
	Button setMarkButton;
	String targetNickName;

	// Closes the popup if it is open and restores the window's opacity
	static void dismissPopup(UserInfoActivity activity) {
		// The null check makes a second call do nothing. After dismissing, the field is cleared
		// and alpha goes back from 0.7 to 1.0.
		if (activity.popupWindow != null) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = 1.0f;
			activity.getWindow().setAttributes(lp);
		}
	}

	protected final void showUserInfoPopup() {
		View queryPopupView = getLayoutInflater().inflate(
				R.layout.circle_userinfor_pop, null, false);
		// Focusable (last argument true), so it gets touch and key events; however it closes,
		// dismissPopup clears it and undoes the dimming.
		popupWindow = new PopupWindow(queryPopupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.cricleBottomAnimation);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dismissPopup(UserInfoActivity.this);
			}
		});
		// Dims the activity behind the popup to 70% opacity.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
	
	
		// The popup's content view forwards touches and key presses to listener objects that hold
		// this activity.
		queryPopupView.setOnTouchListener(new UserInfoTouchListener(this));
		queryPopupView.setOnKeyListener(new UserInfoKeyListener(this));
		

		LinearLayout deleteLayout = (LinearLayout) queryPopupView
				.findViewById(R.id.ll_delete);
		// In this method, the delete row is the only popup action that gets a listener.
		deleteLayout.setOnClickListener(new UserInfoDeleteFriendClickListener(this));
		

	}
	@Override
	public void onClick(View v) {
		// One Intent is made per click, and each branch sets its target class and extras before
		// starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.rl_dynamic:
		// The profile row and the photo grid id lead to the same personal dynamic list, and both
		// pass the target id and the friend flag.
		case R.id.gridView:
			intent.setClass(this, DynamicPersonalActivity.class);
			intent.putExtra("userId", targetUserId);
			intent.putExtra("isFriend", isFriend);
			startActivity(intent);
			break;
		case R.id.rl_circle:
			// Joined circles and published themes open only for friends; anyone else sees a toast
			// saying they are not yet friends. Favorites open without this check.
			if(isFriend == 1){
				intent.setClass(this, CircleListByFriendJoinedActivity.class);
				intent.putExtra("targetUserId", targetUserId);
				startActivity(intent);
			}else{
				Toast.makeText(this, "你还不是对方好友", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.rl_publish:
			if(isFriend == 1){
			intent.setClass(this, ThemeListByFriendActivity.class);
			intent.putExtra("targetUserId", targetUserId);
			startActivity(intent);
			}else{
				Toast.makeText(this, "你还不是对方好友", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.rl_favor:
			intent.setClass(this, ThemeListByFriendFavorActivity.class);
			intent.putExtra("targetUserId", targetUserId);
			startActivity(intent);
			break;
		case R.id.btn_addcontact:
			new EditDialog(this).builder().setTitle("你需要发送验证信息等待对方通过")
					.setEditText("")
					.setPositiveButton("发送", new UserInfoRelationRequestClickListener(this)).setNegativeButton("取消", new EmptyUserInfoRelationClickListener(this))
					.show();
			break;
		case R.id.btn_send:
			intent.setClass(this, ChatActivity.class);
			intent.putExtra("targetUserId", targetUserId);
			intent.putExtra("targeNickName",targetNickName);
			// The extra keys are "targeNickName" and "targePhoto" as written, so ChatActivity must
			// read those exact names. The photo is added only when headUrl is non-empty.
			if(!TextUtils.isEmpty(headUrl)){
				intent.putExtra("targePhoto",headUrl);
			}
			startActivity(intent);
			// Finishing removes this profile from the back stack, so leaving the chat does not
			// return here.
			finish();
			break;
		case R.id.btn_setmark:
			new EditDialog(this).builder().setTitle("设置备注")
			.setEditText(targetNickName)
			.setPositiveButton("确定", new UserInfoTagClickListener(this)).setNegativeButton("取消", new EmptyUserInfoClickListener(this))
			.show();
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();// 改变字体大小
		setContentView(R.layout.activity_circle_userinfor);
		myUserId = CircleUtils.getSharedInt(this, "userId", 0);
		targetUserId = getIntent().getIntExtra("userId", 0);
		isFriend = getIntent().getIntExtra("isFriend", 0);
		nickName = getIntent().getStringExtra("nickName");
		headUrl =  getIntent().getStringExtra("headUrl");
		userNameView = (TextView) findViewById(
				R.id.tv_user_name);
		nicknameView = (TextView) findViewById(
				R.id.tv_user_nickname);
		signatureView = (TextView) findViewById(
				R.id.tv_user_signature);
		levelView = (TextView) findViewById(R.id.tv_user_level);
		levelNameView = (TextView) findViewById(R.id.tv_user_levelname);
		iconView = (CircleImageView) findViewById(R.id.iv_user_icon);
		nicknameView.setText("昵称："+nickName);
		userNameView.setText(nickName);
		if(!TextUtils.isEmpty(headUrl)){
			// headUrl is a relative path appended to the fixed base URL. When it is null or empty,
			// the load is skipped and the layout's icon stays.
			ImageLoader.getInstance().displayImage("http://app.service.example/"+headUrl, iconView, CircleUtils
					.getImageOptions(true,2));
		}
		sexView = (ImageView) findViewById(R.id.iv_user_sex);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("详细资料");
		photoGrid = (NoScrollGridView) findViewById(R.id.gridView);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		addContactButton = (Button) findViewById(R.id.btn_addcontact);
		addContactButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btn_send);
		setMarkButton = (Button) findViewById(R.id.btn_setmark);
		// Set-mark starts hidden and is shown only by the friend or id -1 rules below.
		setMarkButton.setVisibility(View.GONE);
		sendButton.setOnClickListener(this);
		setMarkButton.setOnClickListener(this);
		dynamicLayout = (RelativeLayout) findViewById(R.id.rl_dynamic);
		circleLayout = (RelativeLayout) findViewById(R.id.rl_circle);
		publishLayout = (RelativeLayout) findViewById(R.id.rl_publish);
		favorLayout = (RelativeLayout) findViewById(R.id.rl_favor);
		dynamicLayout.setOnClickListener(this);
		circleLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		favorLayout.setOnClickListener(this);
		topImageButton = (ImageButton) findViewById(R.id.ib_top_image);
		topImageButton.setImageResource(R.drawable.main_bottom_tab_category_focus);
		// The menu button starts hidden, but its click listener is attached anyway, so it responds
		// once a rule below shows it.
		topImageButton.setVisibility(View.GONE);
		friendLayout = (LinearLayout) findViewById(R.id.ll_isfrend);
		levelProgress = (ProgressBar) findViewById(R.id.pb_userlevel);
		topImageButton.setOnClickListener(new UserInfoMenuClickListener(this));
		photoGrid.setClickable(false);
		photoGrid.setPressed(false);
		photoGrid.setEnabled(false);
		// These rules run in order, and later ones override earlier ones. A friend gets the menu,
		// send and set-mark buttons; the user's own id hides all three again; target id -1 hides
		// the friend rows, add-contact and the menu but shows send and set-mark. For example,
		// isFriend 1 with targetUserId equal to myUserId ends with all three hidden.
		if(isFriend == 1){
			topImageButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			setMarkButton.setVisibility(View.VISIBLE);
		}else{
			setMarkButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		}
		if(myUserId == targetUserId){
			topImageButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			setMarkButton.setVisibility(View.GONE);
		}
		if(targetUserId == -1){
			friendLayout.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
			topImageButton.setVisibility(View.GONE);
			setMarkButton.setVisibility(View.VISIBLE);
			addContactButton.setVisibility(View.GONE);
		}
		// The target's full info loads last, after every view and button state above is in place.
		new LoadTargetUserInfoTask(this).execute();
	}
}
