/*
 * Shows circles that match a search keyword passed in the launching intent, in a pull-to-refresh
 * list backed by circleList through CircleListAdapter. onCreate wires the header buttons, the
 * search icon and the list's refresh, load-more and item listeners, then starts a CircleSearchTask
 * at once so the first page loads without user action. A broadcast receiver for the quit-circle
 * and refresh-circle actions is registered in onCreate and unregistered in onDestroy, so it lasts
 * as long as the activity. Paging state is kept in package-visible fields, and each helper
 * listener and task object is given this activity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleListAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看圈子搜索
 *
 */


public class CircleSearchActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private ImageButton messageButton;
	PullToRefreshListView circleListView;
	CircleSearchTask searchTask;
	/**
	 * pageSize is the number of circles per page, pageNo and refreshPage start at 1, and pageCount
	 * starts at the int default of 0.
	 */
	int pageSize = 10,showProgress = 1,refreshPage = 1,pageNo = 1,pageCount;//每页圈子个数
	String searchKeyword;
	EditText searchEdit;
	List<CircleDetailResultBean> circleList;
	CircleListAdapter circleAdapter;
	EmptyLayout emptyLayout;
	private CircleSearchRefreshReceiver searchReceiver;
	TextView noCircleView,noSearchResultView;
	private ImageView searchIcon;
	/**
	 * Retry handler for emptyLayout's error button; it is built in the field initializer, so it
	 * already exists when onCreate hands it to emptyLayout.
	 */
	private View.OnClickListener retryListener = new SearchClickListener(this);

	/**
	 * Puts the given activity's refreshPage back to 1.
	 */
	static void resetRefreshPage(CircleSearchActivity activity, int value) {
		activity.refreshPage = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_circle);

		// Keyword read from the intent extra "serach"; it is null when the extra is absent, and it
		// is also placed in the search box below.
		searchKeyword = getIntent().getStringExtra("serach");
		
		circleList = new ArrayList<CircleDetailResultBean>();
		noCircleView = (TextView)findViewById(R.id.tv_none_circle);
		noSearchResultView = (TextView)findViewById(R.id.tv_none_search);
		
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		messageButton = (ImageButton)findViewById(R.id.ib_top_image);
		messageButton.setImageResource(R.drawable.btn_message);
		messageButton.setOnClickListener(this);
		messageButton.setVisibility(View.VISIBLE);
		titleView = (TextView)findViewById(R.id.tv_top_title);
		titleView.setText("圈子搜索");
		
		circleListView = (PullToRefreshListView)findViewById(R.id.lv_all_circle);
		// emptyLayout wraps the list so a network timeout can show the retry message and the
		// retryListener button set on the next lines.
		emptyLayout = new EmptyLayout(this, circleListView);
		emptyLayout.setErrorButtonClickListener(retryListener);  
		emptyLayout.setErrorMessage("网络超时,请重试！");
		circleAdapter = new CircleListAdapter(this, circleList);
		circleListView.setAdapter(circleAdapter);
		
		searchEdit = (EditText)findViewById(R.id.et_circle_search);
		searchEdit.setText(searchKeyword);
		searchIcon = (ImageView)findViewById(R.id.iv_circle_search);
		searchIcon.setOnClickListener(new SearchButtonListener(this));

		circleListView.setOnRefreshListener(new CircleSearchRefreshListener(this));
		circleListView.setOnLastItemVisibleListener(new CircleSearchLoadMoreListener(this));
		circleListView.setOnItemClickListener(new CircleSearchItemClickListener(this));
		
		// The first search starts only after the adapter and all list listeners are set, so its
		// results land in a fully wired list.
		searchTask = new CircleSearchTask(this, (byte) 0);
		searchTask.execute(0);
		
		try
		{
			// The filter takes both the quit-circle and refresh-circle actions; priority 1000 puts
			// this receiver early when these are sent as ordered broadcasts. Any error while
			// registering is only printed.
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.lantenia.circle.ACTION_QUIT_CIRCLE");
			filter.addAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
			filter.setPriority(1000);
			
			searchReceiver = new CircleSearchRefreshReceiver(this, (byte) 0);
	        registerReceiver(searchReceiver, filter);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	



	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Matches the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(searchReceiver);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) 
		{
		case R.id.ib_top_back:
			finish();
			break;
		// The top-right image button opens the circle message screen on top of this one.
		case R.id.ib_top_image:
			Intent intent = new Intent();
			intent.setClass(this, CircleMessageActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
