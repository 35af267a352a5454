/*
 * Sets up one transfer form whose texts depend on the "transType" extra: 1 gifts hearts, 2 gifts
 * lucky bags and 3 exchanges lucky bags for hearts. The intent extras, a remote Hprose client and
 * a fee or exchange ratio from shared preferences fill package-visible fields, which the watcher
 * and click listener classes built with this activity then share. Views are looked up before the
 * type branch, and the amount watcher is attached last, once every field it may read is set.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.util.CircleUtils;
import hprose.client.HproseHttpClient;

public class TransferActivity extends BaseActivity{

	private TextView transferUserView;
	HproseHttpClient serviceClient;
	TextView sourceLabel;//转账来源标签
	EditText sourceAmountEdit;
	EditText passwordEdit;
	Button submitButton;//提交按钮
	private Button smsResendButton;
	int userId;
	String amount;
	String payPwd;
	TransferSubmitTask helper;
	private TextView titleView;
	private ImageButton backButton;
	Context context;
	int transType;
	private int userScore;
	private TextView ratioView;
	private String userNickName;
	int coinToScoreRatio;
	/**
	 * Both fee ratios start at 0, and 0 means no fee note is shown.
	 */
	float scoreChargeRatio = 0;
	float coinChargeRatio = 0;
	private TextWatcher sourceWatcher = new TransferAmountWatcher(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_transfer);
		context = this;
		// Requests time out after 10000 ms, that is 10 seconds.
		serviceClient = new HproseHttpClient("https://app.service.example/index.php/Service/ServiceInterface11");
		serviceClient.setTimeout(10000);
		// Missing extras read as 0. A transType other than 1, 2 or 3 skips every branch below, so
		// the title, label, hint and ratio note keep their layout values.
		transType  = getIntent().getIntExtra("transType",0);
		userScore  = getIntent().getIntExtra("userScore",0);
		userId  = getIntent().getIntExtra("userId",0);
		userNickName  = getIntent().getStringExtra("userNickName");
		transferUserView = (TextView) findViewById(R.id.tv_trans_user);
		if(userNickName!=null){
			transferUserView.setText("转赠对象："+userNickName);
		}
		
		ratioView = (TextView) findViewById(R.id.tv_ratio);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		sourceLabel = (TextView)findViewById(R.id.tv_transfer_source);
		sourceAmountEdit = (EditText) findViewById(R.id.et_transfer_source);
		passwordEdit = (EditText) findViewById(R.id.et_transfer_pwd);
		if (transType==1) {
			titleView.setText("红心转赠");
			sourceLabel.setText("转赠红心数量");
			sourceAmountEdit.setHint("现有红心数量："+userScore);
			try {
				// The ratio is stored as text. If parsing fails, as it does for the empty default,
				// the trace is printed and the ratio stays 0, which hides the note; a stored 0.5
				// shows as 50.0%.
				scoreChargeRatio = Float.parseFloat(CircleUtils.getSharedString(this, "ScoreChargeRatio", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(scoreChargeRatio == 0){
				ratioView.setVisibility(View.GONE);
			}else{
				ratioView.setVisibility(View.VISIBLE);
				ratioView.setText("注：转赠红心需额外扣除"+(scoreChargeRatio*100)+"%红心作手续费");
			}
		}else if(transType==2){
			titleView.setText("福袋转赠");
			sourceLabel.setText("转赠福袋数量");
			sourceAmountEdit.setHint("现有福袋数量："+userScore);
			try {
				coinChargeRatio = Float.parseFloat(CircleUtils.getSharedString(this, "CoinChargeRatio", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(coinChargeRatio == 0){
				ratioView.setVisibility(View.GONE);
			}else{
				ratioView.setVisibility(View.VISIBLE);
				ratioView.setText("注：转赠福袋需额外扣除"+(coinChargeRatio*100)+"%福袋作手续费");
			}
		}else if(transType==3){
			titleView.setText("福袋兑换红心");
			sourceLabel.setText("福袋兑换数量");
			sourceAmountEdit.setHint("现有福袋数量："+userScore);
			// An exchange has no recipient, so the recipient line is hidden.
			transferUserView.setVisibility(View.GONE);
			// Read as an int with 0 as the default; a ratio of 3 shows that 1 lucky bag gives 3
			// hearts.
			coinToScoreRatio = CircleUtils.getSharedInt(this, "CoinToScoreRatio", 0);
			if(coinToScoreRatio == 0){
				ratioView.setVisibility(View.GONE);
			}else{
				ratioView.setVisibility(View.VISIBLE);
				ratioView.setText("注：1个福袋可兑换"+coinToScoreRatio+"个红心");
			}
		}
		smsResendButton = (Button) findViewById(R.id.btn_transfer_smsResent);
		smsResendButton.setOnClickListener(new TransferNoopClickListener(
				this));
		submitButton = (Button) findViewById(R.id.btn_transfer_submit);
		submitButton.setOnClickListener(new TransferConfirmClickListener(
				this));
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new TransferFinishClickListener(this));
		sourceAmountEdit.addTextChangedListener(sourceWatcher);
	}
}
