/*
 * Shows one purchased package. Name, trade number and pay time come from the intent extras, and
 * PaymentPackageDetailLoadTask, started last once the adapter is attached, fills the contents
 * list.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PackageDetailAdapter;
import com.lantenia.circle.bean.PackageDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:套餐详情
 */
public class PayDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private ImageButton backButton;
	PackageDetailAdapter packageDetailAdapter;
	List<PackageDetailBean> details = new ArrayList<PackageDetailBean>();
	private ListView detailList;
	int packageId;
	private TextView detailText;
	private String packageName;
	private String paySN;
	private String payTime;
	private TextView paySNText;
	private TextView payTimeText;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_detail);
		
		// A missing extra leaves packageId at 0.
		packageId = getIntent().getIntExtra("packageId", 0);
		packageName = getIntent().getStringExtra("packageName");
		paySN = getIntent().getStringExtra("paySN");
		payTime = getIntent().getStringExtra("payTime");
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("套餐详情");
		detailText = (TextView) findViewById(R.id.tv_detai);
		paySNText = (TextView) findViewById(R.id.tv_paySN);
		payTimeText = (TextView) findViewById(R.id.tv_payTime);
		
		// An empty or missing package name hides its line rather than showing the label alone.
		if (!TextUtils.isEmpty(packageName)) {
			detailText.setVisibility(View.VISIBLE);
			detailText.setText(getResources().getString(R.string.pay_package_name)+packageName);
		}else {
			detailText.setVisibility(View.GONE);
		}
		
		// String concatenation appends a missing paySN or payTime extra as the text null.
		paySNText.setText(getString(R.string.pay_sn_name)+paySN);
		payTimeText.setText(getString(R.string.pay_time_name)+payTime);
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		detailList = (ListView) findViewById(R.id.lv_packge_detail);
		packageDetailAdapter = new PackageDetailAdapter(this, details);
		detailList.setAdapter(packageDetailAdapter);
		
		new PaymentPackageDetailLoadTask(this).execute();
		
	}
	
}
