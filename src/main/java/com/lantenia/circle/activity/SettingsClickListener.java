/*
 * Opens SettingActivity from the main menu and then dismisses the popup, in the same way as the
 * message entry. The intent is built from the application context.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开设置界面
 * @ClassName: SettingsClickListener
 */
final class SettingsClickListener implements View.OnClickListener {

	private CircleMainActivity activity;
	SettingsClickListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), SettingActivity.class);
		activity.startActivity(intent);
		CircleMainActivity.dismissPopup(activity);
	}
}
