/*
 * SOS call confirmation window shown without a title bar. Users whose stored userAuth preference
 * is not 1 get a notice dialog that cannot be dismissed by touching outside it; its button and key
 * events go to their own listeners. Authorised users get a dial button and a running countdown.
 * The cancel row is wired in both cases, and the back key stops any countdown and finishes.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

public class SosCallConfirm extends Activity {
	TextView countdownView;
	TextView dialInfoView;
	SosCountdownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sos_call_confirm);

		//控件初始化
		countdownView = (TextView)findViewById(R.id.sos_countdown);
		dialInfoView = (TextView)findViewById(R.id.sos_dialInfo);

		RelativeLayout cancelLayout = (RelativeLayout)findViewById(R.id.sos_cancel);
		cancelLayout.setOnClickListener(new SosCancelCallListener(this));
		int htmlRequired = CircleUtils.readIntPref(this, "userAuth", 0);
		//用户没有完成审核
		if (htmlRequired!=1) {
			CustomAlertDialog alertDialog = new CustomAlertDialog(this);
			alertDialog.builder(false).setTitle("温馨提示").setMsg(getResources().getString(R.string.auth_sos_false)).setPositiveButton("确定",
					new SosConfirmCloseListener(this)).setOnKeyListener(new SosConfirmKeyListener(this))
					.setCanceledOnTouchOutside(false).show();
		}else {
			LinearLayout callLayout = (LinearLayout)findViewById(R.id.sos_call);
			callLayout.setOnClickListener(new SosCallDialListener(this));

			// Passes a 6000 ms total and a 1000 ms interval to SosCountdownTimer, which is started
			// at once.
			countDownTimer = new SosCountdownTimer(this,6000L,1000L);
			countDownTimer.start();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 点击返回键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			// countDownTimer stays null for users who were shown the notice dialog, hence the
			// check.
			if (this.countDownTimer!=null) {
				this.countDownTimer.cancel();
			}
			finish();
		}
		// false is returned for every key, including back, so the event is reported as not
		// consumed.
		return false;
	}


}
