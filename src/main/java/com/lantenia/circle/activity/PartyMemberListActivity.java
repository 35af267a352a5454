/*
 * Lists the members signed up for one party, chosen by the partyId extra, which defaults to 0 when
 * absent. onCreate builds a pull-to-refresh list over the members list through PartyMemberAdapter2
 * and wraps it in an EmptyLayout for empty and error states. Retry, search-icon reload, pull
 * refresh, load-more and item taps go to listener classes that each receive this activity. Loading
 * of the first data starts with PartyMemberListTask, and a progress dialog is shown right after
 * the task is started.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PartyMemberAdapter2;
import com.lantenia.circle.bean.PartyMemberBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.lantenia.circle.widget.QrProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PartyMemberListActivity extends BaseActivity{
	
	private TextView titleView;
	TextView noneView;
	private ImageButton backButton;
	private ImageView searchView;
	
	PartyMemberAdapter2 adapter;
	PartyMemberListTask loadTask;//获取数据
	PullToRefreshListView listView;
	
	/**
	 * Fields without private are package-private, which lets the same-package task and listener
	 * classes reach them.
	 */
	int partyId;
	private View.OnClickListener retryListener = new PartyMemberLoadClickListener(this);
	EmptyLayout emptyLayout;
	/**
	 * Paging starts at page 1 with 10 items per page; pageCount starts at 0.
	 */
	int pageNo=1;
	int pageSize=10;
	int pageCount;
	/**
	 * Created at field initialisation, so the list exists before the adapter is built from it in
	 * onCreate.
	 */
	List<PartyMemberBean> members=new ArrayList<PartyMemberBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_party_member_list);

		partyId=getIntent().getIntExtra("partyId", 0);
		
		noneView=(TextView)findViewById(R.id.tv_none_theme);
		TextView rightTextTitle=(TextView)findViewById(R.id.tv_top_message);
		rightTextTitle.setVisibility(View.GONE);
		
		searchView=(ImageView)findViewById(R.id.iv_search);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new PartyMemberCloseListener(this));
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("报名成员");
		
        listView=(PullToRefreshListView) findViewById(R.id.lv_theme);
		adapter = new PartyMemberAdapter2(this,members);
		listView.setAdapter(adapter);
		// EmptyLayout wraps the list; its error button calls retryListener, which is a field
		// initialiser and is already built when onCreate runs.
		emptyLayout=new EmptyLayout(this,listView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage("暂无参加人员");
		searchView.setOnClickListener(new PartyMemberReloadClickListener(this));
		listView.setOnRefreshListener(new PartyMemberPullRefreshListener(this));
		listView.setOnLastItemVisibleListener(new PartyMemberLoadMoreListener(this));
		listView.setOnItemClickListener(new PartyMemberItemClickListener(this));
  		// The task object is kept in loadTask so the activity still holds it after onCreate
  		// returns.
  		loadTask=new PartyMemberListTask(this, (byte) 0);
  		loadTask.execute(0);
		QrProgressDialog.showProgressDialog(this, "加载中，请稍后");
	}	
	
}
