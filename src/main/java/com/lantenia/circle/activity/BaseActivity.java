/*
 * Base activity that removes the title bar, locks the screen to portrait and registers each
 * instance in ActivityStack for as long as the activity lives. It also initializes shared
 * utilities if the image loader has not been set up yet. Subclasses can call applyTextSize to pick
 * one of three text-size themes from a stored preference.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.lantenia.circle.R;
import com.lantenia.circle.util.BoolPrefs;
import com.lantenia.circle.util.CircleUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {

	/**
	 * 应用文字大小
	 */
	public final void applyTextSize() {
		// Values 0, 1 and 2 select the normal, big and huge themes, and a missing preference reads
		// as 0. Any other value leaves the current theme unchanged.
		int textSizeStatu = BoolPrefs.getInt(getApplicationContext(), "text_size_statu", 0);
		switch (textSizeStatu) {
		case 0:
			setTheme(R.style.NormalTextSizeTheme);
			break;
		case 1:
			setTheme(R.style.BigTextSizeTheme);
			break;
		case 2:
			setTheme(R.style.HugeTextSizeTheme);
			break;
		default:
			break;
		}
	}

	/** 添加所有的Activity到ActivityStack中 统一管理 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before a content view is set, so subclasses call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 输出当前的Activity
		Log.i("BaseActivity", this.getClass().getSimpleName());
		// Paired with removeActivity in onDestroy.
		ActivityStack.addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Initialization runs only while the image loader is uninitialized, so later activities
		// skip it.
		if(!ImageLoader.getInstance().isInited()){
			CircleUtils.init(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.removeActivity(this);
	}
}
