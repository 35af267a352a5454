/*
 * Shows the phone's address book contacts after UploadContactsTask runs, in a ListView with an
 * alphabet SideBar beside it. A floating letter TextView is added straight to the WindowManager as
 * an untouchable, unfocusable translucent overlay and handed to the side bar; it is removed again
 * in onDestroy before super runs. An empty LinearLayout header is added to the list before the
 * adapter is set.
 */
package com.lantenia.circle.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleAddContactAdapter;
import com.lantenia.circle.bean.CircleAddContactResultBean;
import com.lantenia.circle.model.CircleContactModel;
import com.lantenia.circle.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回手机通讯录
 *
 */

public class ContactListActivity extends BaseActivity implements View.OnClickListener {
	private View headerView;
	private ListView contactListView;
	TextView noFriendView;
	CircleAddContactAdapter contactAdapter;
	/**
	 * Rows shown by contactAdapter; contacts is a separate list of CircleContactModel.
	 */
	List<CircleAddContactResultBean> addRequests = new ArrayList<CircleAddContactResultBean>();
	FrameLayout frameLayout;

	private SideBar sideBar;

	// 弹出框
	private TextView floatingLetterView;
	private WindowManager windowManager;

	private ImageButton backButton;
	private TextView titleView;

	List<CircleContactModel> contacts = new ArrayList<CircleContactModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_circle_addcontact);
		
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("查看手机通讯录");

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		// The WindowManager is kept in a field so onDestroy removes the overlay through the same
		// instance that added it.
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		contactListView = (ListView) findViewById(R.id.lvContact);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBar.setListView(contactListView);
		// Inflated with a null parent because it goes into its own window rather than this layout;
		// it starts invisible.
		floatingLetterView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		floatingLetterView.setVisibility(View.INVISIBLE);
		// FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and key input pass through the
		// overlay to the activity beneath, and TRANSLUCENT lets it draw over the list.
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// This window view is removed in onDestroy so it does not outlive the activity.
		windowManager.addView(floatingLetterView, layoutParams);
		sideBar.setTextView(floatingLetterView);
		// The header takes list position 0, so adapter rows begin at position 1; it is added
		// before setAdapter.
		headerView = new LinearLayout(this);
		contactListView.addHeaderView(headerView);

		contactAdapter = new CircleAddContactAdapter(this, addRequests);
		contactListView.setAdapter(contactAdapter);
		frameLayout = (FrameLayout) findViewById(R.id.fl_friend);
		
		noFriendView = (TextView) findViewById(R.id.tv_none_friend);
		new UploadContactsTask(this, (byte) 0).execute();
	}

	@Override
	protected void onDestroy() {
		// The overlay is removed before super.onDestroy, while the activity's window is still in
		// place.
		windowManager.removeView(floatingLetterView);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		// The search icon case only shows a short toast.
		case R.id.iv_contract_search:
			Toast.makeText(ContactListActivity.this, "搜索中。。。", Toast.LENGTH_SHORT)
					.show();
			break;

		default:
			break;
		}
	}
}
