/*
 * Drives the multi-step registration wizard inherited from WizardActivity. It stores the
 * mobilePhone extra in preferences, keeps the smsAuthCode extra, attaches exit, next and previous
 * listeners, and refreshes the page tree and navigation buttons. Registration data sits in public
 * static fields, the wizard model is saved into the instance state under "model", and the back key
 * opens a confirmation dialog instead of leaving.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.model.RegisterInfoModel;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

import java.util.HashMap;

public class RegisterActivity extends WizardActivity {
	/**
	 * Static and public, so the same instances persist across instances of this activity within
	 * the process.
	 */
	public static RegisterInfoModel registerInfo = new RegisterInfoModel();
	public static HashMap<String, String> registerParams = new HashMap<String, String>();

	Context context;
	private String mobilePhone;
	String smsAuthCode;

	RegisterVerifyTask registerButton;
	
	// 返回按钮
	private ImageButton backButton;
	// 标题
	private TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		mobilePhone = this.getIntent().getStringExtra("mobilePhone");
		smsAuthCode = this.getIntent().getStringExtra("smsAuthCode");
		// The phone number is written to preferences on every create, even when the extra is
		// absent.
		CircleUtils.putPrefString(context, "mobilePhone", mobilePhone);
		// 标题
		titleView = (TextView) this.findViewById(R.id.tv_top_title);
		titleView.setText("用户注册");
		// 返回按钮
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new RegisterExitClickListener(this));
		// nextButton and prevButton belong to WizardActivity and must already exist when
		// super.onCreate returns.
		nextButton.setOnClickListener(new RegisterNextClickListener(this));
		prevButton.setOnClickListener(new RegisterPrevClickListener(this));

		onPageTreeChanged();
		updateNavigationButtons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This removes the activity as a wizardModel listener.
		wizardModel.unregisterListener(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new CustomAlertDialog(context)
					.builder(false)
					.setTitle("温馨提示")
					.setMsg("您还未完成注册，确定要退出吗？")
					.setPositiveButton("确定",
							new RegisterBackClickListener(this))
					.setNegativeButton("取消", new RegisterNoOpClickListener(this))
					.setCanceledOnTouchOutside(false).show();
			// Returning true consumes the back key, so only other keys reach the default handling.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBundle("model", wizardModel.save());
	}

}
