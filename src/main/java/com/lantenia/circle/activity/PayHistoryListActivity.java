/*
 * Lists the user's purchase records in a pull-to-refresh list with paging and keyword search.
 * PayHistoryAccountTask, started once in onCreate with argument 0, does the loading, and a
 * progress dialog is shown alongside it. Refresh, load-more at the last item, search, item clicks,
 * back and the retry button each go to a listener object built with this activity. These listeners
 * share the paging fields, the keyword and the payments list shown by the adapter.
 */
package com.lantenia.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PaymentPackageAdapter;
import com.lantenia.circle.bean.PaymentPackageBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.lantenia.circle.widget.QrProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:支付历史列表
 */
public class PayHistoryListActivity extends BaseActivity {
	
	/**标题文字*/
	private TextView titleText;
	/**返回按钮*/
	private ImageButton backButton;
	/**
	 * Paging state: pages hold pageSize rows, and currentPage starts at 1.
	 */
	int pageIndex = 0;
	int currentPage = 1;
	int pageSize = 10;
	int pageTotal;
	List<PaymentPackageBean> payments = new ArrayList<PaymentPackageBean>();
	PayHistoryAccountTask loadTask;
	PullToRefreshListView listView;
	PaymentPackageAdapter adapter;
	EmptyLayout emptyLayout;
	EditText searchEdit;
	String keyword;
	private ImageView searchButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_package);
		
		// This screen hides the shared top bar's image button.
		ImageView circleSearch = (ImageView) findViewById(R.id.ib_top_image);
		circleSearch.setVisibility(View.GONE);
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(new PayHistoryBackClickListener(this));
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText("购买记录");
		
		//业务列表初始化
		listView = (PullToRefreshListView) findViewById(R.id.ptr_list);
		adapter = new PaymentPackageAdapter(PayHistoryListActivity.this, payments);
		listView.setAdapter(adapter);
		//加载提示
		emptyLayout = new EmptyLayout(this, listView);
		emptyLayout.setErrorButtonClickListener(errorClickListener );
		emptyLayout.setErrorMessage("网络超时,请重试！");
		//绑定PullToRefreshListView监听器
		listView.setOnRefreshListener(new PayHistoryRefreshListener(this));
    	listView.setOnLastItemVisibleListener(new PayHistoryLoadMoreListener(this));
    	//列表点击
    	listView.setOnItemClickListener(new PayHistoryItemClickListener(this));
    	
    	searchEdit = (EditText) findViewById(R.id.et_search);
		searchButton = (ImageView) findViewById(R.id.iv_search);
		searchButton.setOnClickListener(new PayHistorySearchClickListener(this));
    	
    	loadTask = new PayHistoryAccountTask(this);
    	loadTask.execute(new Integer[] {0});
    	
    	QrProgressDialog.showProgressDialog(PayHistoryListActivity.this, "加载中，请稍后");
    	
	}
	
	//重新加载按钮被点击事件
	private View.OnClickListener errorClickListener = new PayHistoryRefreshClickListener(this);
	
}
