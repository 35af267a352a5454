/*
 * Circle theme list screen that binds themeList to a pull-to-refresh list through ThemeAdapter. It
 * attaches an EmptyLayout with a reload button, plus back, search, refresh, load-more and
 * item-click listeners, each given this activity. Only after all of that does it start
 * ThemeListLoadTask and show a progress dialog. The paging fields are package-private so that the
 * task and listener classes can reach them.
 */
package com.lantenia.circle.activity;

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
import com.lantenia.circle.widget.QrProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ThemeListActivity extends BaseActivity {

	PullToRefreshListView listView;
	ThemeAdapter themeAdapter;
	EditText searchEdit;
	private TextView titleView;
	private ImageView searchIcon;
	private ImageButton backButton;
	EmptyLayout emptyLayout;
	TextView noneThemeView;
	TextView noneSearchView;
	ThemeListLoadTask loadTask;
	String searchKeyword;

	//页码参数
	int showProgress=1;
	int pageCount;
	int refreshFlag=0;
	/**
	 * The first request is page 1 with 10 items; refreshFlag 0 is the argument passed to the first
	 * load.
	 */
	int pageNo = 1;
	int pageSize = 10;

	/**
	 * Created with the activity and handed to ThemeAdapter in onCreate.
	 */
	List<CircleThemeBean> themeList = new ArrayList<CircleThemeBean>();

	/**
	 * Built during construction, before onCreate, and later set as emptyLayout's error-button
	 * handler.
	 */
	private View.OnClickListener errorClickListener = new ThemeListLoadClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_interest_fragment_theme_list);
		//初始化控件
		noneThemeView = (TextView)findViewById(R.id.tv_none_theme);
		noneSearchView = (TextView)findViewById(R.id.tv_none_search);
		searchEdit = (EditText)findViewById(R.id.et_theme_search);
		searchIcon = (ImageView)findViewById(R.id.iv_search);

		backButton = (ImageButton)findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new ThemeListBackClickListener(this));
		this.titleView = (TextView)findViewById(R.id.tv_top_title);
		this.titleView.setText("圈子话题");

		this.listView = (PullToRefreshListView)findViewById(R.id.lv_theme);
		//Adapter
		this.themeAdapter = new ThemeAdapter(this,this.themeList);
		this.listView.setAdapter(this.themeAdapter);

		emptyLayout = new EmptyLayout(this,listView);
		emptyLayout.setErrorButtonClickListener(errorClickListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");

		this.searchIcon.setOnClickListener(new ThemeListSearchClickListener(this));
		//设置刷新Listener
		this.listView.setOnRefreshListener(new ThemeListRefreshListener(this));
		this.listView.setOnLastItemVisibleListener(new ThemeListLoadMoreListener(this));
		//ListItem点击事件
		this.listView.setOnItemClickListener(new ThemeListItemClickListener(this));
		//加载数据
		loadTask = new ThemeListLoadTask(this);
		// The load starts only after every view and listener is in place, and the waiting dialog
		// is raised right after execute.
		loadTask.execute(refreshFlag);
		//等待框
		QrProgressDialog.showProgressDialog(this, "加载中，请稍后");

	}

}
