/*
 * Screen for searching emotion entries, shown as CircleDetailResultBean rows in a pull-to-refresh
 * list. onCreate only builds the views and hands this activity to helper listener classes for
 * search, refresh, load-more, item click and error retry. It starts no load itself. The
 * package-private fields hold the list, adapter, loader and paging values that those same-package
 * helpers can reach.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDetailAdapter2;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class EmotionSearchActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView title;
	private ImageButton messageButton;

	PullToRefreshListView listView;
	List<CircleDetailResultBean> circles;
	CircleDetailAdapter2 adapter;

	TextView circleEmptyView;
	TextView searchEmptyView;

	EmotionSearchLoadTask dataLoader;
	EmptyLayout emptyLayout;
	int pageCount;

	private ImageView searchIcon;
	EditText searchInput;
	String keyword;

	/**
	 * Paging defaults are page 1 with 10 rows per page; none of these counters is read inside this
	 * class.
	 */
	int showProgress = 1;
	int searchMode = 0;
	int currentPage = 1;
	int pageSize = 10;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back: {
			finish();
			break;
		}
		// This button is hidden in onCreate, so this branch runs only if something makes it
		// visible again.
		case R.id.ib_top_image: {
			Intent i = new Intent();
			i.setClass(this, CircleMessageActivity.class);
			startActivity(i);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_emotion_search);

		Bundle bundle = new Bundle();
		Intent intent = getIntent();
		bundle = intent.getExtras();

		circles = new ArrayList<CircleDetailResultBean>();

		circleEmptyView = (TextView) findViewById(R.id.tv_none_circle);
		searchEmptyView = (TextView) findViewById(R.id.tv_none_search);

		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		messageButton = (ImageButton) this.findViewById(R.id.ib_top_image);
		messageButton.setImageResource(R.drawable.btn_message);
		messageButton.setOnClickListener(this);
		messageButton.setVisibility(View.GONE);
		title = (TextView) this.findViewById(R.id.tv_top_title);
		title.setText("搜索表情");

		listView = (PullToRefreshListView) findViewById(R.id.lv_all_circle);
		emptyLayout = new EmptyLayout(EmotionSearchActivity.this, listView);
		// errorClickListener is already set here because field initializers run when the activity
		// is constructed, before onCreate.
		emptyLayout.setErrorButtonClickListener(errorClickListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		// circles must be created before this line, since the adapter is given that list.
		adapter = new CircleDetailAdapter2(this, circles);
		listView.setAdapter(adapter);

		searchInput = (EditText) findViewById(R.id.et_circle_search);
		searchIcon = (ImageView) findViewById(R.id.iv_circle_search);

		// Only the icon gets a listener here; no text-change listener is set on searchInput.
		searchIcon.setOnClickListener(new EmotionSearchButtonListener(this));

		listView.setOnRefreshListener(new EmotionSearchRefreshListener(this));
		listView.setOnLastItemVisibleListener(new EmotionSearchLoadMoreListener(this));
		listView.setOnItemClickListener(new EmotionSearchItemClickListener(this));

	}

	// 处理错误按钮事件
	private android.view.View.OnClickListener errorClickListener = new EmotionSearchClickListener(
			this);

	/**
	 * Performs only the superclass's teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
