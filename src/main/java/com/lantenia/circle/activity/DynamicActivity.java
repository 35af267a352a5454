/*
 * Shows a pull-to-refresh list of friends' dynamics with a camera button for publishing. onCreate
 * backs a CircleDynamicAdapter with the activity's own dynamics list. It wraps the list in an
 * EmptyLayout for empty and error messages and attaches refresh, load-more, item-click, back and
 * publish listeners, each built with this activity. It then starts the first DynamicListTask. The
 * paging fields and the list stay on the activity, so the task and listeners it is handed to can
 * reach them.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDynamicAdapter;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends BaseActivity {

	DynamicListTask loadTask;
	PullToRefreshListView listView;
	CircleDynamicAdapter adapter;
	int pageCount;
	/**
	 * Paging starts at page 1, with 10 items per page.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	/**
	 * The same list object is given to the adapter in onCreate.
	 */
	List<CircleDynamicBean> dynamics = new ArrayList<CircleDynamicBean>();
	TextView noDynamicView;
	EmptyLayout emptyLayout;

	/**
	 * Built while the instance fields are set up, before onCreate runs, with this activity passed
	 * in.
	 */
	private View.OnClickListener errorClickListener = new DynamicRefreshClickListener(
			this);

	private ImageButton cameraButton;
	private TextView titleView;
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);

		listView = (PullToRefreshListView) findViewById(R.id.lv_dynamic);
		// EmptyLayout is tied to the list view, and its error button runs the same refresh
		// listener object set here.
		emptyLayout = new EmptyLayout(this, listView);
		emptyLayout.setErrorButtonClickListener(errorClickListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage("没有好友动态");

		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		cameraButton = (ImageButton) findViewById(R.id.ib_top_image);

		titleView.setText("好友动态");

		adapter = new CircleDynamicAdapter(this, true);
		adapter.setBeans(dynamics);
		listView.setAdapter(adapter);
		noDynamicView = (TextView) findViewById(R.id.tv_none_dynamic);

		cameraButton.setImageResource(R.drawable.icon_camera);
		cameraButton.setVisibility(View.VISIBLE);
		// Pulling the list runs the refresh listener, and reaching the last visible item runs the
		// load-more listener.
		listView.setOnRefreshListener(new DynamicRefreshListener(this));
		listView.setOnLastItemVisibleListener(new DynamicLoadMoreListener(this));
		listView.setOnItemClickListener(new DynamicItemClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		cameraButton.setOnClickListener(new PublishClickListener(this));

		// Kept in a field so the activity holds a reference to the task it started.
		loadTask = new DynamicListTask(this);
		loadTask.execute(0);
	}
}
