/*
 * Favourite themes list. On creation it starts ThemeFavorLoadTask, then builds a pull-to-refresh
 * list over themeList through ThemeAdapter and an EmptyLayout whose error button reloads. It also
 * attaches search, refresh, load-more and item-click listeners, each given this activity. The
 * paging fields are package-private so that the task and those listeners can reach them. The
 * top-right button opens CircleMessageActivity, and a load that is still running is cancelled on
 * destroy.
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
import com.lantenia.circle.adapter.ThemeAdapter;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ThemeFavorActivity extends BaseActivity implements View.OnClickListener {
	PullToRefreshListView favorListView;
	ThemeAdapter themeAdapter;
	EditText searchEdit;
	private TextView titleView;
	private ImageView searchIcon;
	private ImageButton backButton;
	private ImageButton messageButton;
	EmptyLayout emptyLayout;
	TextView noneThemeView;
	TextView noneSearchView;
	ThemeFavorLoadTask loadTask;
	String searchKeyword;

	//页码参数
	int showProgress=1;
	/**
	 * Paging defaults: the first request is page 1 with 10 items, and refreshFlag 0 is the
	 * argument for the first load.
	 */
	int pageCount;
	int refreshFlag=0;
	int pageNo = 1;
	int pageSize = 10;

	/**
	 * Created with the activity and handed to ThemeAdapter in onCreate.
	 */
	List<CircleThemeBean> themeList = new ArrayList<CircleThemeBean>();

	public void onClick(View view) {
		Intent intent=null;
		switch (view.getId()) {
			case R.id.ib_top_back:
				finish();
				break;
			case R.id.ib_top_image:
				intent=new Intent();
				intent.setClass(this, CircleMessageActivity.class);
				startActivity(intent);

				break;
		}
	}
	//错误提示重新加载
	private View.OnClickListener errorClickListener = new ThemeFavorLoadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_theme_favor);
		//加载数据
		loadTask = new ThemeFavorLoadTask(this);
		// The first load starts before any of the views below are looked up.
		loadTask.execute(refreshFlag);
		//初始化控件
		noneThemeView = (TextView)findViewById(R.id.tv_none_theme);
		noneSearchView = (TextView)findViewById(R.id.tv_none_search);
		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		messageButton=(ImageButton)findViewById(R.id.ib_top_image);
		messageButton.setVisibility(View.VISIBLE);
		messageButton.setImageResource(R.drawable.btn_message);
		messageButton.setOnClickListener(this);
		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.titleView.setText("收藏的话题");

		this.favorListView = (PullToRefreshListView)findViewById(R.id.lv_favor_theme);
		emptyLayout = new EmptyLayout(this,favorListView);
		emptyLayout.setErrorButtonClickListener(errorClickListener);
		// The message shown by emptyLayout in its error state, beside the reload button.
		emptyLayout.setErrorMessage("网络超时,请重试！");

		searchEdit = (EditText)findViewById(R.id.et_theme_search);
		searchIcon =  (ImageView)findViewById(R.id.iv_theme_search);
		searchIcon.setOnClickListener(new ThemeFavorSearchClickListener(this));
		//设置刷新Listener
		this.favorListView.setOnRefreshListener(new ThemeFavorRefreshListener(this));
		this.favorListView.setOnLastItemVisibleListener(new ThemeFavorLoadMoreListener(this));
		//Adapter
		this.themeAdapter = new ThemeAdapter(this,this.themeList);
		this.favorListView.setAdapter(this.themeAdapter);
		//ListItem点击事件
		this.favorListView.setOnItemClickListener(new ThemeFavorItemClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Only a RUNNING task is cancelled, and cancel(true) also interrupts its worker thread;
		// pending or finished tasks are left alone.
		if (loadTask!=null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

}
