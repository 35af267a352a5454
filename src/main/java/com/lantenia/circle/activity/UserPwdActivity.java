/*
 * Password-change form with fields for the new password, its confirmation and an SMS code. Sending
 * the code, submitting and going back are each delegated to a listener class built with this
 * activity, which can reach the package-private fields. An Hprose RPC client with a 10 s timeout
 * is created in onCreate and kept for those listeners. Unlike the other screens, this one extends
 * plain Activity.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;

import java.util.Timer;
import hprose.client.HproseHttpClient;

public class UserPwdActivity extends Activity {

	private ImageButton backButton;
	private TextView titleText;

	String smsCode;
	/**
	 * Both password fields start as empty strings, not null.
	 */
	String pwd="";
	String confirmPwd = "";
	Button resendButton;
	/**
	 * Starts at 0, and the countdown starts at 90 seconds.
	 */
	int smsSentState = 0;
    /**
     * The Timer is created with the activity, and a java.util.Timer starts its background thread
     * as soon as it is constructed.
     */
    Timer countdownTimer = new Timer();
    int countdownSeconds = 90;

	EditText pwdInput;
	EditText pwdConfirmInput;
	EditText smsCodeInput;
	
	Button submitButton;
	
	Context context;
	HproseHttpClient rpcClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);		
		context = this;
		
		// Same endpoint and 10000 ms timeout as the wealth screen's client, but this screen builds
		// its own instance.
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("修改密码");
		
		pwdInput = (EditText)findViewById(R.id.et_pwd1);
		pwdConfirmInput = (EditText)findViewById(R.id.et_pwd2);
		smsCodeInput = (EditText)findViewById(R.id.et_pwd_smscode);
		
		resendButton = (Button) findViewById(R.id.btn_pwd_smsResent);
		resendButton.setOnClickListener(new SmsCodeClickListener(this));
		
		submitButton = (Button) findViewById(R.id.btn_pwd_submit);
		submitButton.setOnClickListener(new PwdSubmitClickListener(this));
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);		
		backButton.setOnClickListener(new PwdCancelClickListener(this));
	}
	
}
