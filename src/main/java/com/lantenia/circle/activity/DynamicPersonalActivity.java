/*
 * Lists the dynamics of the user named by the userId extra. The list is a MyListView inside a
 * pull-to-refresh scroll view that refreshes from both ends. onCreate sets the title from
 * titleType and nickName and adds a footer unless isFriend is 1. It wires refresh and item-click
 * listeners, each handed this activity, then starts a DynamicListTask2. onClick finishes on back,
 * opens DynamicPublishActivity from the camera button, or starts a new DynamicListTask2 on error
 * retry.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDynamicAdapter;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: DynamicPersonalActivity
 * @Description: 个人动态
 * 
 */
public class DynamicPersonalActivity extends BaseActivity implements
		View.OnClickListener {

	private View footerView;
	TextView noDataView;
	LinearLayout errorLayout;
	private Button errorButton;

	DynamicListTask2 loadTask;
	MyListView listView;
	PullToRefreshScrollView scrollView;
	CircleDynamicAdapter adapter;
	int pageCount;
	/**
	 * Paging starts at page 1, with 10 items per page.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	int userId;
	private String nickName;
	List<CircleDynamicBean> dynamics = new ArrayList<CircleDynamicBean>();

	private TextView titleView;
	private ImageButton backButton;
	private ImageButton cameraButton;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ib_top_back:// 返回
			finish();
			break;
		case R.id.ib_top_image:// 发布动态
			intent.setClass(getApplicationContext(),
					DynamicPublishActivity.class);
			startActivity(intent);
			break;
		case R.id.buttonError:
			// A new task object is built because a task instance can run only once.
			loadTask = new DynamicListTask2(this);
			loadTask.execute(0);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_personal_dynamic);
		// userId falls back to 0 when the extra is missing.
		userId = getIntent().getIntExtra("userId", 0);
		nickName = getIntent().getStringExtra("nickName");

		titleView = (TextView) findViewById(R.id.tv_top_title);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		noDataView = (TextView) findViewById(R.id.tv_none_data);

		// titleType 1 gives "我的动态". Otherwise a non-empty nickName is put in front with "的", so
		// nickName "abc" gives "abc的最新动态", and a null or empty name gives just "最新动态".
		if (getIntent().getIntExtra("titleType", 0) == 1) {
			titleView.setText("我的动态");
		} else {
			String str = "";
			if (!TextUtils.isEmpty(nickName)) {
				str += nickName + "的";
			}

			titleView.setText(str + "最新动态");
		}
		listView = (MyListView) findViewById(R.id.lv_personal_dynamic);
		adapter = new CircleDynamicAdapter(this, false);
		adapter.setBeans(dynamics);
		listView.setAdapter(adapter);

		// A missing isFriend extra reads as 0, so the footer is added in that case too.
		if (getIntent().getIntExtra("isFriend", 0) != 1) {
			footerView = LayoutInflater.from(this).inflate(
					R.layout.view_footer, null);
			listView.addFooterView(footerView);
		}

		scrollView = (PullToRefreshScrollView) findViewById(R.id.prs_scrollview);
		// BOTH lets a pull from either the top or the bottom reach the refresh listener.
		scrollView.setMode(Mode.BOTH);
		scrollView.setOnRefreshListener(new PersonalRefreshListener(this));
		listView.setOnItemClickListener(new PersonalItemClickListener(this));

		cameraButton = (ImageButton) findViewById(R.id.ib_top_image);
		cameraButton.setImageResource(R.drawable.icon_camera);
		cameraButton.setVisibility(View.VISIBLE);
		cameraButton.setOnClickListener(this);

		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		// The error layout starts hidden and is only reached by its retry button.
		errorLayout.setVisibility(View.GONE);
		errorButton = (Button) findViewById(R.id.buttonError);
		errorButton.setOnClickListener(this);

		loadTask = new DynamicListTask2(this);
		loadTask.execute(0);
	}
}
