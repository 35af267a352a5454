/*
 * Lists circles in a pull-to-refresh list: all circles when catId is 0, otherwise those of one
 * category, with the title chosen to match. onCreate reads catId and catName from the extras,
 * wires a CircleListAdapter over circleList, and hands pull-refresh, load-more at the last item,
 * search, item clicks and the empty-layout retry to listener objects that each receive this
 * activity. It then starts a CircleListTask with argument 0 and registers a
 * CircleListRefreshReceiver for the quit-circle and refresh-circle actions, which onDestroy
 * unregisters.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleListAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有圈子列表
 *
 */
public class CircleListActivity extends BaseActivity implements OnClickListener {
			
		/**
		 * Paging starts at page 1 with 10 rows per page; showProgress and isRefreshing start at 1
		 * and 0.
		 */
		int showProgress = 1;
		int isRefreshing = 0;
		int pageNo = 1;
		int pageSize = 10;		
		
		//全部圈子的id ，为0时显示所有，否则显示相应分类
		int catId = 0;
		
		private String catName;
		
		PullToRefreshListView circleListView;
		TextView noneCircleText;
		/**
		 * Created in onCreate before the adapter and passed to it.
		 */
		List<CircleDetailResultBean> circleList;
		
		CircleListAdapter circleAdapter;
		
		private TextView titleText;
		private ImageButton backButton;
		private ImageButton groupButton;
		EmptyLayout emptyLayout;
		
		EditText searchEditText;
		private ImageView searchIcon;
		String keyword;
		TextView noneSearchText;
		
		CircleListTask loadTask;
		
		private CircleListRefreshReceiver refreshReceiver;
		
		int pageCount;
		
		/**
		 * Built during field initialisation with this activity as its argument, and attached to
		 * the empty layout's error button.
		 */
		private OnClickListener retryListener = new InterestListClickListener(this);
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_interest_circle);
			Bundle bundle = new Bundle();
			Intent intent = getIntent();
			bundle = intent.getExtras();
			if(bundle!=null){
				// Missing keys fall back to catId 0 and an empty catName.
				catId = bundle.getInt("catId",0);
				catName = bundle.getString("catName", "");
			}
			circleList = new ArrayList<CircleDetailResultBean>();
			noneCircleText = (TextView) findViewById(R.id.tv_none_circle);			
			noneSearchText = (TextView) findViewById(R.id.tv_none_search);
			backButton = (ImageButton) findViewById(R.id.ib_top_back);
			backButton.setOnClickListener(this);
			groupButton = (ImageButton) findViewById(R.id.ib_top_image);
			groupButton.setImageResource(R.drawable.btn_message);
			groupButton.setOnClickListener(this);
			groupButton.setVisibility(View.GONE);
			titleText = (TextView) findViewById(R.id.tv_top_title);
			if(catId==0){
				titleText.setText("所有圈子");
			}else{
				// A category title is catName followed by the circle suffix; an empty catName
				// leaves only the suffix.
				titleText.setText(catName+"圈子");
			}
			circleListView = (PullToRefreshListView) findViewById(R.id.lv_all_circle);
			// Wraps the list to show the timeout message on error and the no-circles message when
			// empty.
			emptyLayout = new EmptyLayout(this,circleListView);
			emptyLayout.setErrorButtonClickListener(retryListener);
			emptyLayout.setErrorMessage("网络超时,请重试！");
			emptyLayout.setEmptyMessage("没有任何圈子");
			
			circleAdapter = new CircleListAdapter(this,circleList);
			circleListView.setAdapter(circleAdapter);
			searchEditText = (EditText)findViewById(R.id.et_circle_search);
			searchIcon = (ImageView) findViewById(R.id.iv_circle_search);
			searchIcon.setOnClickListener(new InterestSearchClickListener(this));
			
			//pull listener
			circleListView.setOnRefreshListener(new InterestPullRefreshListener(this));
			
			circleListView.setOnLastItemVisibleListener(new InterestLoadMoreListener(this));
			
			//设置item点击的监听器
			circleListView.setOnItemClickListener(new CircleListItemClickListener(this));
			
			//初始化
			loadTask = new CircleListTask(this);
			// The first load is started with 0 as the task argument.
			loadTask.execute(0);
			
			//监听广播
			try{
				// Two actions share one receiver, so leaving a circle also triggers the list
				// refresh handling. A registration failure is printed and leaves refreshReceiver
				// null.
				IntentFilter filter = new IntentFilter(); 
				filter.addAction("com.lantenia.circle.ACTION_QUIT_CIRCLE");
				filter.addAction("com.lantenia.service.ACTION_REFRESH_CIRCLE");
				filter.setPriority(1000);
				refreshReceiver = new CircleListRefreshReceiver(this);
				registerReceiver(refreshReceiver, filter);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()){
			case R.id.ib_top_image:
				intent = new Intent();
				intent.setClass(this, CircleMessageActivity.class);
				startActivity(intent);
				break;
			case R.id.ib_top_back:
				//返回事件
				this.finish();
				break;
			}
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Undoes the registration made at the end of onCreate.
			unregisterReceiver(refreshReceiver);
		}
}
