/*
 * Membership page. PayAccountInfoTask loads the account's purchases into payments, which
 * packageAdapter shows, and fills the header views. From here the "more" text opens the purchase
 * history, the select button opens the package list for a new purchase, and back finishes the
 * activity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PaymentPackageAdapter;
import com.lantenia.circle.bean.PaymentPackageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 支付套餐页面
 */
public class PayPackageActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private Button moreButton;
	ImageView headImage;
	private ImageButton backButton;
	Button selectButton;
	ListView packageList;
	TextView nicknameText;
	TextView descText;
	TextView noPayText;
	private TextView moreText;
	/**
	 * The same list instance the adapter is built with in onCreate, so the list view shows what is
	 * placed in it.
	 */
	List<PaymentPackageBean> payments = new ArrayList<PaymentPackageBean>();
	PaymentPackageAdapter packageAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_openmember);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText(R.string.pay_title_member);
		
		moreButton = (Button) findViewById(R.id.btn_more);
		moreButton.setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.iv_user_head);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		selectButton = (Button) findViewById(R.id.btn_pay_select);
		selectButton.setOnClickListener(this);
		packageList = (ListView) findViewById(R.id.lv_packge);
		nicknameText = (TextView) findViewById(R.id.tv_pay_nickname);
		descText = (TextView) findViewById(R.id.tv_desc);
		noPayText = (TextView) findViewById(R.id.tv_nopay);
		moreText = (TextView) findViewById(R.id.tv_more);
		moreText.setOnClickListener(this);
		
		packageAdapter = new PaymentPackageAdapter(this, payments);
		packageList.setAdapter(packageAdapter);
		// PayPackageItemClickListener, built with this activity, handles item clicks.
		packageList.setOnItemClickListener(new PayPackageItemClickListener(this));
		
		new PayAccountInfoTask(this).execute();
		
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_more:
			intent = new Intent(this, PayHistoryListActivity.class);
			startActivity(intent);
			break;
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.btn_pay_select:
			//支付套餐
			intent = new Intent(this, PayPackageListActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		
	}

}
