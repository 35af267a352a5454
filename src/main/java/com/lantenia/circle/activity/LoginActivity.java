/*
 * User verification screen that holds two input layouts, one for a phone number and SMS code and
 * one for a phone number and ID card. onCreate builds an Hprose HTTP client and marks the
 * agreement name at the end of the rule text as a tappable span. It also attaches listeners for
 * resending the code, going to the next step and leaving; those listeners and the three task
 * fields share this activity's state. A stored userAuth of -1 opens a notice dialog on arrival.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

import java.util.Timer;
import hprose.client.HproseHttpClient;

public class LoginActivity extends BaseActivity{

	Context context;
	HproseHttpClient serviceClient;
	
	private ImageButton backButton;
	private TextView title;
	
	LinearLayout checkLayout;
	LinearLayout smsLayout;
	EditText phoneInput;
	EditText smsCodeInput;
	
	EditText telInput;
	EditText idCardInput;
	
	TextView phoneText;
	
	Button resendButton;
	Button nextButton;
	
	TextView ruleText;
	
	boolean agreed;
	
	int authState = 0;
	
	String mobile;
	String smsCode;
	
	String realName;
	String idNumber;

	/**
	 * The timer exists from construction; countdownSeconds and elapsedSeconds start at 90 and 0
	 * and are not changed inside this class.
	 */
	Timer countdownTimer = new Timer();
	int countdownSeconds = 90;
	int elapsedSeconds = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_login);
		
		context = this;
		//初始化Hprose网络客户端
		serviceClient = new HproseHttpClient("https://app.example/index.php/Service/ServiceInterface11");
		// Hprose timeouts are in milliseconds, so 10000 allows ten seconds per call.
		serviceClient.setTimeout(10000);
		checkLayout = (LinearLayout) this.findViewById(R.id.layout_chkLayout);
		smsLayout = (LinearLayout) this.findViewById(R.id.layout_smsLayout);
		
		phoneText = (TextView) this.findViewById(R.id.tv_login_telphone);
		
		ruleText = (TextView) this.findViewById(R.id.tv_rule);
		final String ruleName = getResources().getString(R.string.reg_rule_name);
		final String ruleTips = getResources().getString(R.string.reg_rule_tips) + ruleName;
		// The span covers only the appended rule name: with a tips string of 10 characters and a
		// name of 4, ruleTips has 14, offset is 10 and lastIndex 14, so characters 10 to 13 are
		// marked.
		final int offset = ruleTips.length() - ruleName.length();
		final int lastIndex = ruleTips.length();
		final SpannableStringBuilder builder = new SpannableStringBuilder(ruleTips);
		final LoginAgreementSpan clickSpan = new LoginAgreementSpan(this);
		builder.setSpan(clickSpan, offset, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod lets the TextView pass taps on to clickable spans in its text.
		ruleText.setMovementMethod(LinkMovementMethod.getInstance());
		ruleText.setText(builder);
		
		phoneInput = (EditText) this.findViewById(R.id.et_chk_mobilePhone);
		smsCodeInput = (EditText) this.findViewById(R.id.et_chk_smscode);
		
		telInput = (EditText) this.findViewById(R.id.et_login_telphone);
		idCardInput = (EditText) this.findViewById(R.id.et_login_idCard);
		
		title = (TextView) this.findViewById(R.id.tv_top_title);
		title.setText("用户验证");
		
		resendButton = (Button) this.findViewById(R.id.btn_smsResent);
		resendButton.setOnClickListener(new LoginSendCodeListener(this));
		
		nextButton = (Button) this.findViewById(R.id.btn_login_nextStep);
		nextButton.setOnClickListener(new LoginNextStepListener(this));
		
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new ExitConfirmDialogListener(this));
		
		final int userAuth = CircleUtils.getInt(LoginActivity.this, "userAuth", 0);
		// -1 is the only stored value that triggers the dialog; an outside tap cannot dismiss it,
		// and UserAuthClickListener handles its button.
		if (userAuth == -1) {
			CustomAlertDialog dialog = new CustomAlertDialog(context)
					.builder(false);
			dialog.setTitle("温馨提示")
					.setMsg(getResources().getString(R.string.auth_false))
					.setPositiveButton("确定", new UserAuthClickListener(this))
					.setCanceledOnTouchOutside(false).show();
		}
	}
	
	LoginVerifyTask loginVerifyTask;
	SendSmsCodeTask sendSmsCodeTask;
	MobileVerifyTask mobileVerifyTask;
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event)   
	{  
		// Returning true consumes the back key so the default handling does not finish the
		// activity; leaving happens only if the dialog's confirm listener does so.
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			CustomAlertDialog dialog = new CustomAlertDialog(context)
					.builder(false);
			dialog.setTitle("温馨提示")
					.setMsg("您还未完成验证，确定要退出吗？")
					.setPositiveButton("确定", new FinishLoginListener(this))
					.setNegativeButton("取消", new LoginEmptyClickListener(this))
					.setCanceledOnTouchOutside(false).show();
			return true; 
		}
		return super.onKeyDown(keyCode, event);
	}
}
