/*
 * Lists the members of one circle in a pull-to-refresh list with paging. The circle comes from the
 * "circleId" intent extra, which defaults to 0, and is passed to PartyMemberAdapter along with the
 * shared members list. onCreate wires back, retry, refresh, load-more and item-click listeners
 * that each receive this activity. It then starts GroupMemberLoadTask with argument 0 to fetch the
 * first page.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PartyMemberAdapter;
import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListActivity extends BaseActivity {

	private ImageButton backButton;
	private TextView title;
	
	PullToRefreshListView listView;
	EmptyLayout emptyLayout;
	PartyMemberAdapter adapter;
	
	TextView emptyView;
	
	private ImageView searchIcon;
	
	int circleId;
	List<PartyMemberBean> members;
	/**
	 * Paging starts at page 1 with 10 rows per page; pageCount starts at 0 and nothing in this
	 * class assigns it.
	 */
	int currentPage = 1;
	int pageSize = 10;
	int pageCount;
	TextView messageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_circle_party_member_list);
		
		circleId = getIntent().getIntExtra("circleId", 0);
		
		members = new ArrayList<PartyMemberBean>();
		
		emptyView = (TextView) findViewById(R.id.tv_none_theme);
		messageView = (TextView) findViewById(R.id.tv_top_message);
		
		findViewById(R.id.et_theme_search);
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		
		backButton = (ImageButton) this.findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new GroupMemberBackClickListener(this));
		title = (TextView) this.findViewById(R.id.tv_top_title);
		title.setText("圈子成员");

		listView = (PullToRefreshListView) findViewById(R.id.lv_theme);
		emptyLayout = new EmptyLayout(GroupMemberListActivity.this, listView);
		emptyLayout.setErrorButtonClickListener(errorClickListener);
		adapter = new PartyMemberAdapter(GroupMemberListActivity.this, members,
				circleId);
		listView.setAdapter(adapter);
		
		// The manage text view is hidden, yet it still gets its click listener, so showing it
		// later needs no extra wiring.
		messageView.setVisibility(View.GONE);
		messageView.setOnClickListener(new GroupMemberManageClickListener(
				GroupMemberListActivity.this));

		searchIcon.setOnClickListener(new GroupMemberRetryClickListener(this));

		listView.setOnRefreshListener(new GroupMemberRefreshListener2(this));

		listView.setOnLastItemVisibleListener(new GroupMemberRefreshListener(this));
		listView.setOnItemClickListener(new GroupMemberItemClickListener(this));
		// The first load starts only after every view and listener above is set up.
		memberLoader = new GroupMemberLoadTask(this);
		memberLoader.execute(0);
	}
	
	/**
	 * Assigned in onCreate; null before it runs.
	 */
	GroupMemberLoadTask memberLoader;
	
	// 处理错误按钮事件
	private android.view.View.OnClickListener errorClickListener = new GroupMemberLoadClickListener(this);
}
