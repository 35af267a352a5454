/*
 * Lists the circles the user has joined in a pull-to-refresh list backed by circleList through
 * CircleDetailAdapter. onCreate wires the header buttons, the search icon and the list's refresh,
 * load-more and item listeners, then starts CircleUserCircleTask at once for the first page.
 * onDestroy cancels that task if it is still running, so its result is not delivered to a finished
 * activity. Paging and search state sit in package-visible fields, and each helper listener is
 * given this activity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDetailAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我加入圈子界面
 *
 */
public class CircleUserCircleActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private ImageButton messageButton;
	PullToRefreshListView circleListView;
	CircleUserCircleTask loadTask;
	/**
	 * refreshPage starts at 0 here while pageNo starts at 1; pageSize is 10 circles per page and
	 * pageCount starts at 0.
	 */
	int pageSize = 10,showProgress = 1,refreshPage = 0,pageNo = 1,pageCount;//每页圈子个数
	CircleDetailAdapter userCircleAdapter;
	String keyword;
	EditText searchEdit;
	List<CircleDetailResultBean> circleList = new ArrayList<CircleDetailResultBean>();
	EmptyLayout emptyLayout;
	TextView noCircleView,noSearchResultView;
	private ImageView searchIcon;
	/**
	 * Retry handler for emptyLayout's error button, built in the field initializer before onCreate
	 * runs.
	 */
	private View.OnClickListener retryListener = new CircleLoadClickListener(this);

	/**
	 * Puts the given activity's refreshPage back to 1.
	 */
	static void resetRefreshPage(CircleUserCircleActivity activity, int value) {
		activity.refreshPage = 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_user_circle);

		noCircleView = (TextView)findViewById(R.id.tv_none_circle);
		noSearchResultView = (TextView)findViewById(R.id.tv_none_search);
		
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		messageButton = (ImageButton)findViewById(R.id.ib_top_image);
		messageButton.setVisibility(View.VISIBLE);
		messageButton.setImageResource(R.drawable.btn_message);
		messageButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.tv_top_title);
		titleView.setText("加入的圈子");
		
		circleListView = (PullToRefreshListView)findViewById(R.id.lv_my_circle);
		emptyLayout = new EmptyLayout(this, circleListView);
		emptyLayout.setErrorButtonClickListener(retryListener);  
		emptyLayout.setErrorMessage("网络超时,请重试！");

		searchEdit = (EditText)findViewById(R.id.et_circle_search);
		searchIcon = (ImageView)findViewById(R.id.iv_circle_search);
		searchIcon.setOnClickListener(new CircleSearchClickListener(this));

		circleListView.setOnRefreshListener(new CircleRefreshListener(this));
		circleListView.setOnLastItemVisibleListener(new CircleLoadMoreListener(this));
		// The adapter is attached before the first load starts, so loaded circles have a list to
		// appear in.
		userCircleAdapter = new CircleDetailAdapter(this, circleList);
		circleListView.setAdapter(userCircleAdapter);
		circleListView.setOnItemClickListener(new CircleItemClickListener(this));
		
		loadTask = new CircleUserCircleTask(this);
		loadTask.execute(0);
	}

	
	@Override
	public void onDestroy() 
	{
		// Only a task still in the RUNNING state is cancelled; cancel(true) may interrupt its
		// background thread and keeps onPostExecute from running.
		if (loadTask != null&& loadTask.getStatus() == AsyncTask.Status.RUNNING)
			loadTask.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		switch (id) 
		{
		case R.id.ib_top_back:
			finish();
			break;
		// Opens the circle message screen on top of this one.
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
