/*
 * Lists the group chats of the user's circles in a pull-to-refresh list backed by chatGroups
 * through CircleDetailAdapter. Pull-down refresh, load-more at the last item, item taps, back and
 * join are each handled by a listener class given this activity. EmptyLayout wraps the list to
 * show timeout or no-circle messages, and its retry button reloads. The first load runs at the end
 * of onCreate.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDetailAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子群聊列表
 */
public class ChatGroupListActivity extends BaseActivity {

	PullToRefreshListView listView;
	CircleDetailAdapter adapter;
	int pageCount;
	TextView noDataView;
	private ImageButton backButton;
	private TextView titleView;
	Button joinButton;
	EmptyLayout emptyLayout;

	ChatGroupListLoadTask loadTask;

	/**
	 * Paging starts at page 1 with 10 items per page.
	 */
	int page = 1;
	int pageSize = 10;
	/**
	 * The same list instance is handed to the adapter, so the adapter reads whatever this list
	 * holds.
	 */
	List<CircleDetailResultBean> chatGroups = new ArrayList<CircleDetailResultBean>();

	// 无网点击刷新事件
	private OnClickListener retryListener = new ChatGroupListLoadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_chatgrouplist);

		listView = (PullToRefreshListView) findViewById(R.id.pf_chargrouplist);
		// 无网点击刷新事件
		emptyLayout = new EmptyLayout(this, listView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage("你还没加圈子，加入圈子后才能显示对应的圈子群聊");
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("圈子群聊");
		noDataView = (TextView) findViewById(R.id.tv_nodata);
		noDataView.setVisibility(View.GONE);
		joinButton = (Button) findViewById(R.id.btn_join_circle);

		adapter = new CircleDetailAdapter(ChatGroupListActivity.this, chatGroups);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullDownRefreshListener(this));
		listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
		listView.setOnItemClickListener(new ChatGroupItemClickListener3(this));

		backButton.setOnClickListener(new FinishClickListener(this));

		// The join button starts hidden even though its click listener is set.
		joinButton.setVisibility(View.GONE);
		joinButton.setOnClickListener(new CircleListClickListener(this));

		loadTask = new ChatGroupListLoadTask(this);
		// The task is kept in a field and run with argument 0. An AsyncTask instance can execute
		// only once, so each later load needs a new task.
		loadTask.execute(0);

	}

}
