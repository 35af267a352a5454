/*
 * Do-not-disturb settings screen. On creation it loads the no-push switch state and the quiet
 * window from int preferences and shows the window's start and end times. It also hands the switch
 * and the two time rows to their own listener classes, each given this activity. onClick sends the
 * back button to finish and starts a settings screen for each other known row id; clicks on any
 * other id do nothing.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;

public class SettingNotifyActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private ImageButton backButton;
	private ToggleButton noPushSwitch;
	LinearLayout beginTimeLayout;
	LinearLayout endTimeLayout;
	TextView beginTimeView;
	TextView endTimeView;
	//参数
	private int noPushState;//不推送当前状态
	/**
	 * Quiet window bounds, read in onCreate and left package-private for the listener classes;
	 * with nothing stored the window runs from 22:00 to 08:00.
	 */
	int beginHour;
	int beginMinute;
	int endHour;
	int endMinute;

	public void onClick(View view) {
		// Each row case builds its own Intent; the back case finishes instead of starting
		// anything.
		Intent intent = null;
		switch (view.getId()) {
			case R.id.rl_personinfo:
				intent = new Intent();
				intent.setClass(this, UserInfoSettingActivity.class);
				this.startActivity(intent);
				break;
			case R.id.rl_message_alert:
				intent = new Intent();
				intent.setClass(this, SettingAlertActivity.class);
				this.startActivity(intent);
				break;
			case R.id.rl_nonnotify:
				intent = new Intent();
				intent.setClass(this, SettingNotifyActivity.class);
				this.startActivity(intent);
				break;
			case R.id.rl_about:
				intent = new Intent();
				intent.setClass(this, SettingAboutActivity.class);
				this.startActivity(intent);
				break;
			case R.id.ib_top_back:
				super.finish();
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_notify);
		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.beginTimeLayout = (LinearLayout)findViewById(R.id.beginLayout);
		this.endTimeLayout = (LinearLayout)findViewById(R.id.endLayout);
		this.noPushSwitch = (ToggleButton)findViewById(R.id.wiperSwitch);
		this.beginTimeView = (TextView)findViewById(R.id.beginTime);
		this.endTimeView = (TextView)findViewById(R.id.endTime);
		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.titleView.setText("勿扰设置");
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		//获取不推送状态
		this.noPushState = CircleUtils.readIntPref(this, "noPush_state", 0);
		this.beginHour=CircleUtils.readIntPref(this, "noPush_beginHour", 22);
		this.beginMinute=CircleUtils.readIntPref(this, "noPush_beginMinute", 0);
		this.endHour=CircleUtils.readIntPref(this, "noPush_endHour", 8);
		this.endMinute=CircleUtils.readIntPref(this, "noPush_endMinute", 0);
		
		this.beginTimeView.setText(CircleUtils.formatTime(this.beginHour,this.beginMinute));
		this.endTimeView.setText(CircleUtils.formatTime(this.endHour,this.endMinute));
		
		// The listener is attached before the setChecked calls below, so they reach
		// NoPushCheckListener whenever the stored state differs from the toggle's initial checked
		// state.
		this.noPushSwitch.setOnCheckedChangeListener(new NoPushCheckListener(this));
		if (this.noPushState==1) {
			 this.noPushSwitch.setChecked(true);
		}else{
			 this.noPushSwitch.setChecked(false);
		}
		this.beginTimeLayout.setOnClickListener(new NoPushBeginTimeClickListener(this));
		this.endTimeLayout.setOnClickListener(new NoPushEndTimeClickListener(this));
	}
	
}
