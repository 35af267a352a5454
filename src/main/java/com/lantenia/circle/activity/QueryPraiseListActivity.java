/*
 * Lists praise entries for the item given by the queryId and queryType extras in a pull-to-refresh
 * list. onCreate wires an empty/error panel, an adapter over praiseList, and refresh, load-more
 * and item-click listeners that each receive this activity. It then starts a QueryPraiseListTask
 * with 0. A new task is started on resume whenever PushReceiver.unreadCount is non-zero, and a
 * still-running task is cancelled on destroy.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PraiseAdapter;
import com.lantenia.circle.bean.PraiseBean;
import com.lantenia.circle.receiver.PushReceiver;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class QueryPraiseListActivity extends BaseActivity implements View.OnClickListener{

	// 返回按钮
	private ImageButton backButton;
	// 标题
	private TextView titleView;
	
	private TextView msgView;
	PullToRefreshListView listView;
	TextView emptyView;

	EmptyLayout emptyLayout;

	List<PraiseBean> praiseList;
	PraiseAdapter adapter;
	/**
	 * This holds only the most recently started task; onResume overwrites it, so onDestroy can
	 * cancel just that one.
	 */
	QueryPraiseListTask loadTask;

	/**
	 * These are paging values shared with the helper classes: pageIndex starts at 1 and pageSize
	 * at 10.
	 */
	int pageCount;
	int pageIndex = 1;
	int pageSize = 10;

	int queryId;
	int queryType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_interest_message);

		queryId = this.getIntent().getIntExtra("queryId", 0);
		queryType = this.getIntent().getIntExtra("queryType", 0);

		praiseList = new ArrayList<PraiseBean>();

		emptyView = (TextView) this.findViewById(R.id.tv_none_message);
		// 返回按钮
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		// 标题
		titleView = (TextView) this.findViewById(R.id.tv_top_title);
		titleView.setText(R.string.title_praise);

		listView = (PullToRefreshListView) findViewById(R.id.messageList);
		// 设置空数据及错误提示面板
		emptyLayout = new EmptyLayout(this, listView);
		// errorRetryListener is a field initializer, so it is already set here; field initializers
		// run during construction, before onCreate.
		emptyLayout.setErrorButtonClickListener(errorRetryListener);
		emptyLayout.setErrorMessage(getString(R.string.error_nonetwork));
		emptyLayout.setEmptyMessage(getString(R.string.empty_data_praise));

		msgView = (TextView) this.findViewById(R.id.tv_top_msg);
		msgView.setVisibility(View.GONE);

		adapter = new PraiseAdapter(this, praiseList);

		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new QueryPraiseRefreshListener(this));
		listView.setOnLastItemVisibleListener(new QueryPraiseLoadMoreListener(this));
		listView.setOnItemClickListener(new QueryPraiseItemClickListener(this));

		// 获取赞的列表
		loadTask = new QueryPraiseListTask(this);
		loadTask.execute(0);
	}

	@Override
	public void onDestroy() {
		// Only a task in the RUNNING state is cancelled, and cancel(true) also interrupts its
		// worker thread.
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so when the count is non-zero a second load
		// task starts on first display.
		if (PushReceiver.unreadCount != 0) {
			loadTask = new QueryPraiseListTask(this);
			loadTask.execute(0);
		}
	}

	// 重新获取赞的点击事件
	private View.OnClickListener errorRetryListener = new QueryPraiseStartClickListener(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			this.finish();
			break;
		default:
			break;
		}
		
	}

	
	
}
