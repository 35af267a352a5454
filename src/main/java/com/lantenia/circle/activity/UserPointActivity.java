/*
 * Wealth screen for two balances, red hearts (source) and lucky bags (coin), which UserWealthTask
 * loads into sourceScore, coinScore and their text views. While the activity is alive, a receiver
 * registered in onCreate listens for user-info refresh broadcasts, and onDestroy unregisters it.
 * Taps start the rule-URL task, open a detail list or the coupon center, show a two-option dialog
 * for lucky bags, or run CheckPayPasswordTask with type 1 or 2 and the matching balance. An Hprose
 * RPC client with a 10 s timeout is created in onCreate and kept in a package-private field.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import hprose.client.HproseHttpClient;

public class UserPointActivity extends BaseActivity
		implements
			View.OnClickListener{

	private ImageButton backButton;
	private ImageButton sendButton;
	private TextView titleText;
	private RelativeLayout moreLayout;
	private RelativeLayout moreCoinLayout;
	private LinearLayout sourceLayout;
	private LinearLayout coinLayout;
	private LinearLayout sourceUseLayout;
	private LinearLayout coinUseLayout;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
	 * this screen exists.
	 */
	private UserInfoRefreshReceiver refreshReceiver;
	
	UserWealthTask sourceTask;
	TextView coinText;
	TextView sourceText;
	/**
	 * Both balances stay at the int default 0 until UserWealthTask sets them, so a tap before
	 * loading finishes passes 0 to CheckPayPasswordTask.
	 */
	int sourceScore;
	int coinScore;
	
    HproseHttpClient rpcClient;		
	Context context;
	
	Boolean loaded = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point);
		
		context = this;
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		sendButton = (ImageButton) findViewById(R.id.ib_top_image);
		sendButton.setImageResource(R.drawable.icon_send);
		sendButton.setOnClickListener(this);
		// The send button in the title bar is set up but hidden on this screen.
		sendButton.setVisibility(View.GONE);
		
		TextView recordText = (TextView) findViewById(R.id.tv_source_record);
		// Html.fromHtml with <u> renders each label underlined like a link.
		recordText.setText(Html.fromHtml("<u>红心记录</u>"));
		
		TextView recordUse = (TextView) findViewById(R.id.tv_source_use);
		recordUse.setText(Html.fromHtml("<u>使用红心</u>"));
		
		TextView recordTran = (TextView) findViewById(R.id.tv_source_tran);
		recordTran.setText(Html.fromHtml("<u>转赠红心</u>"));
		
		TextView recordCoinTran = (TextView) findViewById(R.id.tv_coin_record);
		recordCoinTran.setText(Html.fromHtml("<u>福袋记录</u>"));
		
		TextView recordCoinUse = (TextView) findViewById(R.id.tv_coin_use);
		recordCoinUse.setText(Html.fromHtml("<u>使用福袋</u>"));
		
		TextView recordCoinGive = (TextView) findViewById(R.id.tv_coin_tran);
		recordCoinGive.setText(Html.fromHtml("<u>转赠福袋</u>"));
		
		TextView rule = (TextView) findViewById(R.id.tv_rule);
		rule.setText(Html.fromHtml("<u>规则说明</u>"));
		// Of these underlined labels, only the rule text gets its own click listener here.
		rule.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("我的财富");
		
		coinText = (TextView) findViewById(R.id.tv_userCoin);
		
		sourceText = (TextView) findViewById(R.id.tv_source);

		moreLayout = (RelativeLayout) findViewById(R.id.rl_more);
		moreLayout.setOnClickListener(this);
		
		sourceLayout = (LinearLayout) findViewById(R.id.ll_source);
		sourceLayout.setOnClickListener(this);
		
		coinLayout = (LinearLayout) findViewById(R.id.ll_coin);
		coinLayout.setOnClickListener(this);
		
		moreCoinLayout = (RelativeLayout) findViewById(R.id.rl_more_coin);
		moreCoinLayout.setOnClickListener(this);
		
		coinUseLayout = (LinearLayout) findViewById(R.id.ll_coin_use);
		coinUseLayout.setOnClickListener(this);
		
		sourceUseLayout = (LinearLayout) findViewById(R.id.ll_source_use);
		sourceUseLayout.setOnClickListener(this);
		

	 // 注册广播接收者，接收用户信息刷新广播
		try
		{
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.lantenia.service.ACTION_REFRESH_USERINFOR");
			// Priority 1000 orders this receiver early among ordered-broadcast receivers for the
			// same action.
			intentFilter.setPriority(1000);
			refreshReceiver = new UserInfoRefreshReceiver(this);
			registerReceiver(refreshReceiver, intentFilter);	

		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		} 
		
		// The RPC client is built once per activity with a 10000 ms timeout.
		rpcClient = new HproseHttpClient("https://app.circle.example/index.php/Service/ServiceInterface11");
		rpcClient.setTimeout(10000);
		
		sourceTask=new UserWealthTask(this);
		// Loads both balances asynchronously; the views stay at their layout defaults until it
		// finishes.
		sourceTask.execute();
		
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;
		case R.id.tv_rule:		
			// A new task is created on each tap, since an AsyncTask can only be executed once.
			ScoreRuleUrlTask ruleTask = new ScoreRuleUrlTask(this);
			ruleTask.execute();
			break;
		case R.id.rl_more:
			intent.setClass(UserPointActivity.this, UserPointaDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_more_coin:
			intent.setClass(UserPointActivity.this, UserCoinDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_source_use:
			Intent sourceIntent = new Intent();
			sourceIntent.setClass(com.lantenia.circle.activity.UserPointActivity.this, CouponCenterActivity.class);
			startActivity(sourceIntent);
			break;
		case R.id.ll_coin_use:
			AlertDialog dialog = new AlertDialog.Builder(this).create(); 
			// The dialog is shown before its window content is replaced; replacing the content
			// earlier would be overwritten by AlertDialog's own layout when it is shown.
			dialog.show(); 
			

			Window window = dialog.getWindow(); 
			window.setContentView(R.layout.alertdialog);
			
			TextView content1 = (TextView) window.findViewById(R.id.tv_content1);
			content1.setText("使用福袋");
			// Both option listeners receive the dialog as well as the activity.
			content1.setOnClickListener(new CouponCenterClickListener(this,dialog));			
			
			LinearLayout content2=(LinearLayout) window.findViewById(R.id.ll_content2);
			// The second option row is made visible explicitly here.
			content2.setVisibility(View.VISIBLE);
			TextView ad = (TextView)window.findViewById(R.id.tv_content2);
			ad.setText("兑换红心");
			ad.setOnClickListener(new TransferClickListener(this,dialog));		

			break;
		case R.id.ll_source:
			// Type 1 goes with the red-heart balance and type 2 with the lucky-bag balance, each
			// read at tap time.
			new CheckPayPasswordTask(this,1,sourceScore).execute();
			break;
		case R.id.ll_coin:
			new CheckPayPasswordTask(this,2,coinScore).execute();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(refreshReceiver);
	}
}
