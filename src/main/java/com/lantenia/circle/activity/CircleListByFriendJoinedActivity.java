/*
 * Lists the circles joined by the user whose id arrives as the targetUserId extra (0 if absent),
 * in a pull-to-refresh list drawn by a CircleDetailAdapter over circleList. Pull-refresh,
 * last-item load-more, search, item clicks and the error-retry button are handed to listener
 * objects that receive this activity, while CircleListByFriendJoinedTask does the loading,
 * starting with argument 0. The top image button stays visible and opens CircleMessageActivity,
 * and the back button finishes the screen.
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
import com.lantenia.circle.adapter.CircleDetailAdapter;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示朋友加入的圈子列表
 *
 */
public class CircleListByFriendJoinedActivity extends BaseActivity implements OnClickListener {
	EmptyLayout emptyLayout;
		/**
		 * Paging starts at page 1 with 10 rows per page, with progress shown and no refresh in
		 * progress.
		 */
		int showProgress = 1;
		int isRefreshing = 0;
		int pageNo = 1;
		int pageSize = 10;		
		int targetUserId;
		
		/**
		 * Created with the activity, so it exists before onCreate passes it to the adapter.
		 */
		List<CircleDetailResultBean> circleList = new ArrayList<CircleDetailResultBean>();		
		CircleDetailAdapter circleAdapter;
		CircleListByFriendJoinedTask loadTask;		
		PullToRefreshListView circleListView;		
		EditText searchEditText;		
		private ImageView searchIcon;		
		String keyword;	
		private ImageButton backButton;
		private ImageButton groupButton;
		TextView noneSearchText;
		TextView noneCircleText;
		private TextView titleText;	
		int pageCount;
		/**
		 * Built during field initialisation with this activity, then attached to the empty
		 * layout's error button.
		 */
		private OnClickListener retryListener = new FriendJoinedClickListener(this);
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_interest_user_circle);
			
			//获取用户id
			Intent intent = this.getIntent();
			targetUserId = intent.getIntExtra("targetUserId", 0);
			
			noneCircleText = (TextView) findViewById(R.id.tv_none_circle);
			noneSearchText = (TextView) findViewById(R.id.tv_none_search);
			
			backButton = (ImageButton) findViewById(R.id.ib_top_back);
			backButton.setOnClickListener(this);
			groupButton = (ImageButton) findViewById(R.id.ib_top_image);
			groupButton.setImageResource(R.drawable.btn_message);
			groupButton.setOnClickListener(this);
			groupButton.setVisibility(View.VISIBLE);
			
			titleText = (TextView) findViewById(R.id.tv_top_title);
			titleText.setText("加入的圈子");
			
			circleListView = (PullToRefreshListView) findViewById(R.id.lv_my_circle);
			// Only the timeout error message is set here; the empty-list message keeps the
			// EmptyLayout default.
			emptyLayout = new EmptyLayout(this,circleListView);
			emptyLayout.setErrorButtonClickListener(retryListener);
			emptyLayout.setErrorMessage("网络超时,请重试！");
			
			searchEditText = (EditText)findViewById(R.id.et_circle_search);	
			searchIcon = (ImageView) findViewById(R.id.iv_circle_search);
			
			searchIcon.setOnClickListener(new FriendJoinedSearchListener(this));
			
			//pull listener
			circleListView.setOnRefreshListener(new FriendJoinedPullRefreshListener(this));
			circleListView.setOnLastItemVisibleListener(new FriendJoinedLoadMoreListener(this));
			
			circleAdapter = new CircleDetailAdapter(this, circleList);
			circleListView.setAdapter(circleAdapter);
			circleListView.setOnItemClickListener(new FriendJoinedItemClickListener(this));
			
			loadTask = new CircleListByFriendJoinedTask(this);
			// The first load is started with 0 as the task argument.
			loadTask.execute(0);
		}

		@Override
		public void onDestroy() {
			// Only a task whose status is RUNNING is cancelled; a pending or finished one is left
			// alone. This happens before super.onDestroy.
			if(loadTask!=null && loadTask.getStatus()==AsyncTask.Status.RUNNING){
				loadTask.cancel(true);
			}
			super.onDestroy();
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
				
				this.finish();
				break;
			}
		}
}
