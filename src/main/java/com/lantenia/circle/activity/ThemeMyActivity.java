/*
 * Shows a pull-to-refresh list of topics under the "发过的话题" title, loaded by
 * ThemeListBySelfPublishTask with no target user id read from the intent. onCreate starts that
 * task, looks up the views and attaches the My* listener classes for search, refresh, load-more,
 * item taps and retry. Each listener receives this activity, so it can reach the package-private
 * paging fields and the themes list behind the adapter. onDestroy cancels the task if it is still
 * running.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ThemeAdapter;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ThemeMyActivity extends BaseActivity implements OnClickListener {
	/**
	 * Paging starts at page 1 with 10 items per page. refreshFlag is 0 until markRefresh sets it
	 * to 1.
	 */
	int pageNum = 1;
	int refreshFlag = 0;
	int pageIndex = 1;
	int pageSize = 10;
	String extraText;
	/** 话题列表容器 */
	List<CircleThemeBean> themes = new ArrayList<CircleThemeBean>();
	// ------------------------控件定义----------------------------
	/** 搜索按钮 */
	private ImageView searchButton;
	/** 无主题显示视图 */
	TextView noThemeView;
	/** 无搜索结果显示视图 */
	TextView noSearchView;
	/** 话题列表控件 */
	PullToRefreshListView themeListView;
	/** 返回按钮 */
	private ImageButton backButton;
	/** 消息按钮 */
	private ImageButton messageButton;
	/** 标题视图 */
	private TextView titleView;
	/** 空列表提示视图 */
	EmptyLayout emptyLayout;
	/** 搜索编辑栏 */
	EditText searchEdit;
	/** 话题列表数据adapter */
	ThemeAdapter themeAdapter;
	// -----------异步任务------------------
	/** 话题列表刷新任务 */
	ThemeListBySelfPublishTask loadTask;
	/** 当前已加载的item数 */
	int pageCount;

	/** 标记为刷新状态（始终置为1，flag 不参与赋值） */
	static void markRefresh(ThemeMyActivity activity, int flag) {
		activity.refreshFlag = 1;
	}

	/**
	 * The back button finishes the activity and the top image button opens CircleMessageActivity;
	 * any other view id is a no-op.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.ib_top_image:
			Intent it = new Intent();
			it.setClass(this, CircleMessageActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_theme_my);
		// The load task is created and executed with argument 0 at the very start of onCreate,
		// directly after the layout is set.
		loadTask = new ThemeListBySelfPublishTask(this);
		loadTask.execute(0);
		noThemeView = (TextView) findViewById(R.id.tv_none_theme);
		noSearchView = (TextView) findViewById(R.id.tv_none_search);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		messageButton = (ImageButton) findViewById(R.id.ib_top_image);
		messageButton.setVisibility(View.VISIBLE);
		messageButton.setImageResource(R.drawable.btn_message);
		messageButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("发过的话题");
		themeListView = (PullToRefreshListView) findViewById(R.id.lv_my_theme);
		// The empty layout takes the list as the view it covers. retryListener is already set
		// because field initializers run before onCreate.
		emptyLayout = new EmptyLayout(this, themeListView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		searchEdit = (EditText) findViewById(R.id.et_theme_search);
		searchButton = (ImageView) findViewById(R.id.iv_theme_search);
		// 设置搜索按钮监听
		searchButton.setOnClickListener(new MySearchClickListener(this));
		// 设置刷新监听
		themeListView.setOnRefreshListener(new MyRefreshListener(this));
		// 设置加载更多监听
		themeListView.setOnLastItemVisibleListener(new MyLoadMoreListener(this));
		// 初始化话题列表数据适配
		themeAdapter = new ThemeAdapter(this, themes);
		// The adapter holds the same themes list object that the fields expose to the task and
		// listeners.
		themeListView.setAdapter(themeAdapter);
		// 设置点击列表事件
		themeListView.setOnItemClickListener(new MyItemClickListener(this));
	}

	/** 话题列表刷新按钮事件监听器 */
	private OnClickListener retryListener = new MyLoadClickListener(this);

	@Override
	public void onDestroy() {
		// Only a RUNNING task is cancelled, with interruption; a cancelled AsyncTask reports
		// through onCancelled instead of onPostExecute.
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
}
