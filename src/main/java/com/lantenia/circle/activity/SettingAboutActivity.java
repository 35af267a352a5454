/*
 * Shows the app version and four entries on an about screen. Introduction and help each start an
 * AppUrlLoadTask with the key "app_intro" or "app_help", feedback opens SystemFeedbackActivity,
 * and update starts an AppUpdateTask with true. Back closes the screen.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.push.AppUpdateTask;
import com.lantenia.circle.util.CircleUtils;

public class SettingAboutActivity extends BaseActivity implements View.OnClickListener {

	// 返回按钮
	private ImageButton backButton;
	// 标题
	private TextView titleView;

	private TextView versionView;
	Context context;
	
	private View introLayout;
	private View functionLayout;
	private RelativeLayout updateLayout;
	private View feedbackLayout;
	
	/**
	 * Only the last feedback intent is held; it is reassigned on each tap.
	 */
	private Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_setting_about);
		context = this;
		
		// 标题
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("关于兴趣圈");
		// 版本号
		versionView = (TextView) findViewById(R.id.tv_app_version);
		// The version name is shown with a leading "V", so 2.1 displays as V2.1.
		versionView.setText("V" + CircleUtils.getVersionName(this));
		// 返回按钮
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		// These finds are cast to RelativeLayout even though three of the fields are typed View,
		// so each id must be a RelativeLayout in the layout or the cast throws.
		introLayout = (RelativeLayout) findViewById(R.id.rl_introduction);
		introLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
		feedbackLayout.setOnClickListener(this);
		updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
		updateLayout.setOnClickListener(this);
		functionLayout = (RelativeLayout) findViewById(R.id.rl_function);
		functionLayout.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;
		case R.id.rl_introduction:
			// 应用介绍
			AppUrlLoadTask aTask = new AppUrlLoadTask(this, (byte) 0);
			aTask.execute("app_intro");
			break;
		case R.id.rl_function:
			// 功能帮助
			AppUrlLoadTask bTask = new AppUrlLoadTask(this, (byte) 0);
			bTask.execute("app_help");
			break;
		case R.id.rl_feedback:
			intent = new Intent(this, SystemFeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_update:
			// app更新
			new AppUpdateTask(this, true).execute();
			break;
		default:
			break;
		}
	}

	
	
}
