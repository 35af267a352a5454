/*
 * Acts as a settings menu. Each of five rows opens its own screen (message alerts, do-not-disturb,
 * shortcut messages, about, personal info), and the back button closes this one.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	/**
	 * Typed as View though it holds an ImageButton; only setOnClickListener is called on it.
	 */
	private View backButton;
	/* 个人信息    */
	private RelativeLayout personInfoLayout;
	private View messageAlertLayout;
	private View nonNotifyLayout;
	private View shortcutLayout;
	private RelativeLayout aboutLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// 标题
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("设置");
		// 返回按钮
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back); 
		backButton.setOnClickListener(this);
		// Every row shares this activity as its listener, so onClick tells them apart by view id.
		personInfoLayout = (RelativeLayout) findViewById(R.id.rl_personinfo);
		personInfoLayout.setOnClickListener(this);
		// These finds are cast to RelativeLayout, so each id must be a RelativeLayout in
		// activity_setting or the cast throws during onCreate.
		messageAlertLayout = (RelativeLayout) findViewById(R.id.rl_message_alert);
		messageAlertLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
		aboutLayout.setOnClickListener(this);
		nonNotifyLayout = (RelativeLayout) findViewById(R.id.rl_nonnotify);
		nonNotifyLayout.setOnClickListener(this);
		shortcutLayout = (RelativeLayout) findViewById(R.id.rl_shortcut);
		shortcutLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_top_back:
				finish();
				break;
			case R.id.rl_message_alert:
				// Each screen is opened with an explicit intent through setClass, and no extras
				// are passed.
				startActivity(new Intent().setClass(this,
						SettingAlertActivity.class));
				break;
			// 设置免打扰
			case R.id.rl_nonnotify:
				startActivity(new Intent().setClass(this,
						SettingNotifyActivity.class));
				break;
			// 设置快捷消息
			case R.id.rl_shortcut:
				startActivity(new Intent().setClass(this,
						SettingShortCutActivity.class));
				break;
			case R.id.rl_about:
				startActivity(new Intent().setClass(this,
						SettingAboutActivity.class));
				break;
			case R.id.rl_personinfo :// 个人信息
				startActivity(new Intent().setClass(this,
						UserInfoSettingActivity.class));
				break;
			// Clicks from any view whose id is not listed fall through here and are ignored.
			default:
				break;
		}
	}

}
