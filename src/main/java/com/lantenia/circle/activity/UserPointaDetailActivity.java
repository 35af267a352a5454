/*
 * Pull-to-refresh list of red-heart records, fed page by page by UserScoreListTask into scoreList,
 * which ScoreAdapter displays. Refresh, last-item, item-click and back events are handed to helper
 * listeners built with this activity, and EmptyLayout shows the empty and timeout states with a
 * retry button.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ScoreAdapter;
import com.lantenia.circle.bean.UserScoreBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserPointaDetailActivity extends BaseActivity {

	private ImageButton backButton;
	private TextView titleText;
	PullToRefreshListView listView;
	ScoreAdapter scoreAdapter;
	EmptyLayout emptyLayout;
	UserScoreListTask loadTask;
	TextView emptyText;

	/**
	 * Paging starts at page 1 with 10 records per page; pageCount stays 0 until something sets it.
	 */
	int pageNo = 1;
	int pageSize = 10;
	int pageCount;
	/**
	 * The adapter is given this same list instance, so the list must be changed in place;
	 * assigning a new list would leave the adapter showing the old one.
	 */
	List<UserScoreBean> scoreList = new ArrayList<UserScoreBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointdetail);

		listView = (PullToRefreshListView) findViewById(R.id.PointList);
		emptyLayout = new EmptyLayout(UserPointaDetailActivity.this, listView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage(getResources().getString(R.string.empty_data_source));

		backButton = (ImageButton) findViewById(R.id.ib_top_back);

		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("红心记录");
		
		emptyText = (TextView) findViewById(R.id.tv_nopoint);
		emptyText.setVisibility(View.GONE);

		listView.setOnRefreshListener(new PointDetailRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PointDetailLoadMoreListener(this));
		listView.setOnItemClickListener(new PointDetailItemClickListener(this));

		
		backButton.setOnClickListener(new PointDetailBackClickListener(this));

		scoreAdapter = new ScoreAdapter(UserPointaDetailActivity.this,scoreList);
		listView.setAdapter(scoreAdapter);		
		listView.setScrollingWhileRefreshingEnabled(true);
		
		
		loadTask = new UserScoreListTask(this);
		// The first load starts as soon as the views and adapter are wired.
		loadTask.execute(new Integer[] {0});
	}

	/**
	 * Field initializers run during construction, so this listener already exists when onCreate
	 * passes it to EmptyLayout.
	 */
	private View.OnClickListener retryListener = new PointDetailLoadClickListener(this);
}
