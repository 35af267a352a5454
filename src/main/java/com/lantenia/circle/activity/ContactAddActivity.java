/*
 * Entry screen for adding friends: search by keyword, scan a code, browse the phone address book,
 * or show the user's own code, plus a list of incoming friend requests held in requests. onCreate
 * hides the request list and its description text, registers ContactAddRequestReceiver for the
 * add-friend-request broadcast, and starts ContactAddLoadTask; the receiver is unregistered in
 * onDestroy. Opening the address book first asks for consent unless the stored "isAgreeContact"
 * value is 1, and the agree and disagree choices go to separate listener objects.
 */
package com.lantenia.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.RelationRequestAdapter;
import com.lantenia.circle.bean.RealtionRespondBean;
import com.lantenia.circle.util.CircleUtils;
import com.lantenia.circle.widget.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友界面
 *
 */
public class ContactAddActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private EditText searchEdit;// 搜索输入框
	private LinearLayout scanLayout, addressBookLayout, myCodeLayout;
	private ImageView searchButton;
	List<RealtionRespondBean> requests = new ArrayList<RealtionRespondBean>();
	RelationRequestAdapter requestAdapter;
	ListView requestListView;
	TextView friendDesView;
	/**
	 * Trimmed text of the search box, stored on the activity just before FindUserTask is started
	 * with this activity.
	 */
	String searchKeyword;
	private ContactAddRequestReceiver requestReceiver;
	/**
	 * The activity itself kept as a Context, used for the stored-consent lookup in onClick.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		context = this;
		applyTextSize();
		setContentView(R.layout.activity_circle_addcontactway);

		CircleUtils.getInt(this, "userId", 0);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("添加好友");

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		friendDesView = (TextView) findViewById(R.id.tv_friend_des);
		friendDesView.setVisibility(View.GONE);
		searchButton = (ImageView) findViewById(R.id.iv_contract_search);
		searchButton.setOnClickListener(this);

		scanLayout = (LinearLayout) findViewById(R.id.ll_scan);
		scanLayout.setOnClickListener(this);
		addressBookLayout = (LinearLayout) findViewById(R.id.ll_addressbook);
		addressBookLayout.setOnClickListener(this);
		searchEdit = (EditText) findViewById(R.id.et_search);

		myCodeLayout = (LinearLayout) findViewById(R.id.ll_mycode);
		myCodeLayout.setOnClickListener(this);
		
		requestListView = (ListView)findViewById(R.id.lv_addfriend_request);
		// The request list and its description text both start hidden.
		requestListView.setVisibility(View.GONE);
		requestAdapter = new RelationRequestAdapter(this, requests);
		requestListView.setAdapter(requestAdapter);
		requestListView.setOnItemClickListener(new ContactAddItemClickListener(this));

		try
		{
			// Priority 1000 puts this receiver early for ordered broadcasts of the
			// add-friend-request action; any error while registering is only printed.
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.lantenia.service.ACTION_ADDFRIEND_REQUEST");
			filter.setPriority(1000);
			
			requestReceiver = new ContactAddRequestReceiver(this);
	        registerReceiver(requestReceiver, filter);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		new ContactAddLoadTask(this).execute();
	}
	
	/**
	 * Sums every row's measured height plus one divider per row, so a list inside a scrolling
	 * parent shows all rows; nothing happens without an adapter. For two 80 px rows and 1 px
	 * dividers the list becomes 2*80 + 1*2 = 162 px.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {

			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount()));
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.iv_contract_search:
			searchKeyword = searchEdit.getText().toString().trim();
			new FindUserTask(this, (byte) 0).execute();
			break;
		case R.id.ll_scan:
			// The scanner opens with request code 0, which lets a result handler recognise the
			// scan result.
			startActivityForResult(new Intent(getApplicationContext(),CaptureActivity.class), 0);
			break;
		case R.id.ll_addressbook:
			// Any stored value other than 1, including the default 0 when nothing is saved, shows
			// the consent dialog; only a stored 1 goes straight to the address book screen.
			if(CircleUtils.getInt(context, "isAgreeContact", 0)!= 1){
				new CustomAlertDialog(this)
				.builder(false)
				.setTitle("温馨提示")
				.setMsg(getString(R.string.tip_upload_contact))
				.setNegativeButton("取消",new ContactAddDisagreeListener(this))
				.setPositiveButton("同意", new ContactAddAgreeListener(this)).show();
			}else{
				startActivity(new Intent().setClass(ContactAddActivity.this,ContactListActivity.class));
			}
			break;
		case R.id.ll_mycode:
			startActivity(new Intent().setClass(ContactAddActivity.this, UserBarcodeActivity.class));
			break;
			
		default:
			break;
		}
	}	
	
	@Override
	protected void onDestroy() 
	{
		// Releases the receiver registered in onCreate.
		super.onDestroy();
		
		unregisterReceiver(requestReceiver);
	}
}
