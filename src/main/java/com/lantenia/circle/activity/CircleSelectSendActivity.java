/*
 * Lets the user pick a friend or a circle as the target of a share, identified by the shareId and
 * shareType intent extras. onCreate sets up two plain ListViews, one of contacts from
 * filteredContacts and one of circles from circles, inside a pull-to-refresh scroll view that
 * refreshes only from the end, then starts ContactListLoadTask. Pressing the search icon filters
 * allContacts by remark name or nickname into filteredContacts, resizes the contact list to its
 * full height, and starts a CircleListLoadTask for circles. Because both lists sit inside a scroll
 * view, setListViewHeightBasedOnChildren gives a list the height of all its rows.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lantenia.circle.adapter.CircleDetailAdapter;
import com.lantenia.circle.adapter.ContactAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.model.UserInforModel;
import com.lantenia.circle.widget.QrProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 选择好友圈子
 *
 */

public class CircleSelectSendActivity extends BaseActivity implements
		View.OnClickListener {
	ListView contactListView, circleListView;
	ContactAdapter contactAdapter;
	CircleDetailAdapter circleAdapter;
	/**
	 * filteredContacts is the list the contact adapter shows; allContacts holds every contact that
	 * the search filters from.
	 */
	List<UserInforModel> filteredContacts = new ArrayList<UserInforModel>();
	List<UserInforModel> allContacts = new ArrayList<UserInforModel>();
	String keyword;
	private EditText searchEdit;
	private ImageView searchButton;
	/**
	 * page starts at 1 with pageSize 10 items per page; pageCount starts at the int default of 0.
	 */
	int page = 1;
	int pageSize = 10;
	int shareType, shareId, pageCount;
	TextView noFriendView;
	List<CircleDetailResultBean> circles = new ArrayList<CircleDetailResultBean>();
	/**
	 * Boxed Boolean that starts false and is set to true when the search icon is pressed.
	 */
	Boolean searching = false;
	CircleListLoadTask loadTask;
	LinearLayout circleLayout, friendLayout;
	PullToRefreshScrollView scrollRefresh;
	private ImageButton backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTextSize();
		setContentView(R.layout.activity_select_send);

		shareId = getIntent().getIntExtra("shareId", 0);
		shareType = getIntent().getIntExtra("shareType", 0);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("选择");
		
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		
		contactListView = (ListView) findViewById(R.id.lvContact);
		circleLayout = (LinearLayout) findViewById(R.id.ll_circle);
		friendLayout = (LinearLayout) findViewById(R.id.ll_friend);

		contactAdapter = new ContactAdapter(this, filteredContacts, false);
		contactListView.setAdapter(contactAdapter);
		
		searchEdit = (EditText) findViewById(R.id.et_circle_search1);
		searchButton = (ImageView) findViewById(R.id.iv_contract_search1);
		noFriendView = (TextView) findViewById(R.id.tv_none_friend);
		searchButton.setOnClickListener(this);

		circleListView = (ListView) findViewById(R.id.pf_chargrouplist);
		circleAdapter = new CircleDetailAdapter(this, circles);
		circleListView.setAdapter(circleAdapter);
		scrollRefresh = (PullToRefreshScrollView) findViewById(R.id.scrollview);
		// PULL_FROM_END means only pulling up at the bottom of the scroll view triggers the
		// refresh listener.
		scrollRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		scrollRefresh.setOnRefreshListener(new CircleSelectRefreshListener(this));

		contactListView.setOnItemClickListener(new ShareFriendItemClickListener(this));
		circleListView.setOnItemClickListener(new ShareCircleItemClickListener(this));

		// keyword is set to empty before the first contact load starts.
		keyword = "";
		new ContactListLoadTask(this).execute();
	}

	/**
	 * Measures every row the adapter builds and sets the list's height to the sum of row heights
	 * plus one divider per row, so a ListView inside a scroll view shows all rows instead of
	 * scrolling by itself. For example three rows of 60 px with 2 px dividers give 3*60 + 2*3 =
	 * 186 px. A list with no adapter is left unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {

			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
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
		case R.id.iv_contract_search1: {
			// The progress dialog is shown before the contact filter runs and the circle load
			// starts.
			QrProgressDialog.showProgressDialog(this, "搜索中，请稍后");
			searching = true;
			filteredContacts.clear();
			keyword = searchEdit.getText().toString().trim();
			// A contact with a non-empty remark name is matched only on that name; the nickname is
			// checked only when the remark name is empty. Matching is a case-sensitive substring
			// test, so an empty keyword keeps every contact that has either name.
			for (int i = 0; i < allContacts.size(); i++) {
				if (!TextUtils.isEmpty(allContacts.get(i).getMarkName())) {
					if (allContacts.get(i).getMarkName().contains(keyword)) {
						filteredContacts.add(allContacts.get(i));
					}
				} else if (!TextUtils.isEmpty(allContacts.get(i).getNickName())) {
					if (allContacts.get(i).getNickName().contains(keyword)) {
						filteredContacts.add(allContacts.get(i));
					}
				}
			}
			// With matches, the list is sorted by NicknameComparator, handed to the adapter and
			// the friend section shown; with none, the whole friend section is hidden.
			if (filteredContacts != null && filteredContacts.size() != 0) {
				Collections.sort(filteredContacts, new NicknameComparator(this));
				contactAdapter.setContacts(filteredContacts);
				noFriendView.setVisibility(View.GONE);

				friendLayout.setVisibility(View.VISIBLE);
			} else {
				friendLayout.setVisibility(View.GONE);
			}
			// Height is recomputed after the adapter gets the filtered list, so the scroll view
			// holds every matching row.
			setListViewHeightBasedOnChildren(contactListView);

			// The circle search starts after the friend filter, using the same trimmed keyword
			// field.
			loadTask = new CircleListLoadTask(this);
			loadTask.execute(0);
		}
			break;
		default:
			break;
		}
	}
}
