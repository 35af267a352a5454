/*
 * Shows two toggles for message sound and vibration, set from the boolean preferences
 * "messgeVoice" and "messgeVibrate", which default to true when unset. Changes go to
 * MessageVoiceCheckListener and MessageVibrateCheckListener, and the back button to
 * SettingAlertCloseListener, each given this activity.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lantenia.circle.R;
import com.lantenia.circle.util.BoolPrefs;

public class SettingAlertActivity extends BaseActivity{

	private TextView titleView;
	private ImageButton backButton;
	private ToggleButton voiceToggle;
	private ToggleButton vibrateToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				applyTextSize();
		setContentView(R.layout.activity_setting_alert);
		voiceToggle = (ToggleButton) findViewById(R.id.mTogBtn_messgeVoice);
		vibrateToggle = (ToggleButton) findViewById(R.id.mTogBtn_messgeVibrate);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		titleView.setText("新消息提醒设置");
		
		// The checked state is set before the change listeners are attached, so these initial
		// setChecked calls do not trigger them.
		if(BoolPrefs.getPrefBoolean(getApplicationContext(), "messgeVoice", true)){
			voiceToggle.setChecked(true);
		}else{
			voiceToggle.setChecked(false);
		}
		
		if(BoolPrefs.getPrefBoolean(getApplicationContext(), "messgeVibrate", true)){
			vibrateToggle.setChecked(true);
		}else{
			vibrateToggle.setChecked(false);
		}
		
		backButton.setOnClickListener(new SettingAlertCloseListener(
				this));
		voiceToggle.setOnCheckedChangeListener(new MessageVoiceCheckListener(this));
		vibrateToggle.setOnCheckedChangeListener(new MessageVibrateCheckListener(this));
	}

	@Override
	protected void onDestroy() {
		// This only calls the superclass; nothing is released here.
		super.onDestroy();
	}

}
