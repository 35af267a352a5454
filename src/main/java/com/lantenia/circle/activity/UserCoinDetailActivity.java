/*
 * Lists the user's lucky bag records in a pull-to-refresh list with paging. The paging state,
 * coinList and the adapter are package-visible, so the refresh, load-more, item-click and error
 * listeners and UserCoinListTask can read and update them; each is built with this activity.
 * onCreate wires all of these and then runs the first load with argument 0.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CoinLogAdapter;
import com.lantenia.circle.bean.UserCoinBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class UserCoinDetailActivity extends BaseActivity {

	/**
	 * Paging starts at page 1 with 10 rows per page.
	 */
	int page = 1;
	int pageSize = 10;
	PullToRefreshListView listView;
	TextView emptyView;
	int pageCount;
	CoinLogAdapter adapter;
	EmptyLayout emptyLayout;
	UserCoinListTask loadTask;

	private View.OnClickListener errorClickListener = new UserCoinDetailLoadClickListener(this);
	/**
	 * The adapter keeps this same list instance, so loaded rows must be added to or removed from
	 * it. Assigning a new list to the field would leave the adapter showing the old one.
	 */
	List<UserCoinBean> coinList = new ArrayList<UserCoinBean>();
	private ImageButton backButton;
	private TextView titleView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointdetail);
		listView = (PullToRefreshListView) findViewById(R.id.PointList);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		titleView.setText("福袋记录");
		emptyView = (TextView) findViewById(R.id.tv_nopoint);
		emptyView.setVisibility(View.GONE);
		
		// EmptyLayout wraps the list to show the timeout error or the empty text, and its retry
		// button uses errorClickListener.
		emptyLayout = new EmptyLayout(this, listView);
		emptyLayout.setErrorButtonClickListener(errorClickListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage(getResources().getString(R.string.empty_data_coin)); 
		listView.setOnRefreshListener(new UserCoinDetailRefreshListener(this));
		listView.setOnLastItemVisibleListener(new UserCoinDetailLoadMoreListener(this));
		listView.setOnItemClickListener(new UserCoinDetailItemClickListener(this));
		backButton.setOnClickListener(new UserCoinDetailCloseListener(this));
		adapter = new CoinLogAdapter(this, coinList);
		listView.setAdapter(adapter);
		listView.setScrollingWhileRefreshingEnabled(true);
		loadTask = new UserCoinListTask(this);
		loadTask.execute(new Integer[] {0});
	}

	 

}
