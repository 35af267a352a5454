/*
 * Shows a searchable contact list for the user to pick from. onCreate reads userScore and
 * transType, sets up the contact list and a hidden circle list inside a scroll view with
 * pull-to-refresh disabled, and starts ContactListLoadTask2. The search button filters allUsers
 * into filteredUsers by keyword, sorts the matches, resizes the list to fit and hides the
 * keyboard. When a started activity returns RESULT_OK for request 1001, a user-info refresh
 * broadcast is sent and this screen closes.
 */
package com.lantenia.circle.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleListAdapter;
import com.lantenia.circle.adapter.InterestCircleAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.model.UserInforModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class SelectTransferActivity extends BaseActivity implements
		View.OnClickListener {

	// 返回按钮
	private ImageButton backButton;
	// 标题
	private TextView titleView;

	ListView contactListView;
	InterestCircleAdapter contactAdapter;
	LinearLayout friendLayout;
	TextView emptyView;

	private EditText searchInput;
	private ImageView searchButton;
	/**
	 * filteredUsers is the list handed to the contact adapter at creation; allUsers is the full
	 * set that each search filters from.
	 */
	List<UserInforModel> filteredUsers = new ArrayList<UserInforModel>();
	List<UserInforModel> allUsers = new ArrayList<UserInforModel>();

	private PullToRefreshScrollView scrollView;
	private ListView groupListView;
	private CircleListAdapter groupAdapter;
	private List<CircleDetailResultBean> circleDetails = new ArrayList<CircleDetailResultBean>();
	private LinearLayout circleLayout;

	private String keyword;

	int userScore;
	int transType;

	/** 动态设置ListView的高度  */
	public static void setListViewHeight(ListView listView)
	{
		// 获取ListView对应的Adapter
		Adapter listAdapter = listView.getAdapter();
		// Without an adapter there are no rows to measure, so the height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		
		// Each row view is built without a recycled view and measured with measure(0, 0), which
		// means UNSPECIFIED specs, so the sum is the rows' natural heights.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider is added per row, one more than the gaps between rows. For example, 3 rows
		// of 100 px with a 2 px divider give 300 + 6 = 306.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
		// listView.getDividerHeight()获取子项间分隔符的高度
		// params.height设置ListView完全显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on the result code; request 1001 is checked inside it, so any other
		// request returning RESULT_OK does nothing.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (requestCode == 1001) {
            	// 更新列表消息
    			this.sendBroadcast(new Intent()
    					.setAction("com.lantenia.service.ACTION_REFRESH_USERINFOR"));
            	this.finish();
            }
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;
		case R.id.iv_contract_search1:
			// Earlier matches are cleared first so repeated searches do not pile up.
			filteredUsers.clear();
			// An empty keyword matches every user with a non-empty name, because contains("") is
			// true.
			keyword = searchInput.getText().toString().trim();

			for (int i = 0; i < allUsers.size(); i++) {
				String user_nick_name = allUsers.get(i).getNickName();
				String user_alias_name = allUsers.get(i).getMarkName();
				// When both names are present, either may match. Users with neither name never
				// match.
				if (!TextUtils.isEmpty(user_nick_name)
						&& !TextUtils.isEmpty(user_alias_name)) { // 昵称和备注名都不为空时，两者都比较
					if (user_nick_name.contains(keyword)
							|| user_alias_name.contains(keyword)) {
						filteredUsers.add(allUsers.get(i));
					}
				} else if (!TextUtils.isEmpty(user_alias_name)) { // 只有备注名不为空，仅比较备注名
					if (user_alias_name.contains(keyword)) {
						filteredUsers.add(allUsers.get(i));
					}
				} else if (!TextUtils.isEmpty(user_nick_name)) { // 只有昵称不为空，仅比较昵称
					if (user_nick_name.contains(keyword)) {
						filteredUsers.add(allUsers.get(i));
					}
				}
			}

			// With no matches, the contact layout is hidden and the empty-search text is shown
			// instead.
			if (filteredUsers == null || filteredUsers.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText(R.string.empty_data_search);
				friendLayout.setVisibility(View.GONE);
			} else {
				// 排序
				Collections.sort(filteredUsers, new ContactNameComparator(this));

				contactAdapter.setUsers(filteredUsers);
				emptyView.setVisibility(View.GONE);
				friendLayout.setVisibility(View.VISIBLE);
			}

			// This runs in both branches so the list height follows the adapter's current rows.
			setListViewHeight(contactListView);

			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null here, so the keyboard is only hidden when a view holds focus.
			View focusView = this.getCurrentFocus();
			// hideSoftInputFromWindow needs a window token, so the keyboard is only hidden when
			// some view holds focus.
			if (focusView != null) {
				inputMethodManager.hideSoftInputFromWindow(focusView
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_select_send);

		userScore = this.getIntent().getIntExtra("userScore", 0);
		transType = this.getIntent().getIntExtra("transType", 0);

		// 标题
		titleView = (TextView) this.findViewById(R.id.tv_top_title);
		titleView.setText("选择");
		// 返回按钮
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);

		contactListView = (ListView) findViewById(R.id.lvContact);
		circleLayout = (LinearLayout) findViewById(R.id.ll_circle);
		friendLayout = (LinearLayout) findViewById(R.id.ll_friend);

		contactAdapter = new InterestCircleAdapter(this, filteredUsers);
		contactListView.setAdapter(contactAdapter);
		searchInput = (EditText) findViewById(R.id.et_circle_search1);
		searchButton = (ImageView) findViewById(R.id.iv_contract_search1);
		emptyView = (TextView) findViewById(R.id.tv_none_friend);
		searchButton.setOnClickListener(this);

		groupListView = (ListView) findViewById(R.id.pf_chargrouplist);
		groupAdapter = new CircleListAdapter(this, circleDetails);
		groupListView.setAdapter(groupAdapter);
		groupListView.setVisibility(View.GONE);
		circleLayout.setVisibility(View.GONE);
		
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		// With pull-to-refresh disabled, the wrapper acts as a plain scroll container.
		scrollView.setMode(PullToRefreshBase.Mode.DISABLED);

		/** 设置listview的点击事件 */
		contactListView.setOnItemClickListener(new SelectTransferItemClickListener(this));

		keyword = "";
		new ContactListLoadTask2(this).execute();

	}

	
}
