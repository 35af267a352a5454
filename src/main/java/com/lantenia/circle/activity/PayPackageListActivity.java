/*
 * Lets the user pick one package from a paged, searchable pull-to-refresh list and go on to pay
 * for it. PayPackageListTask requests the first page with argument 0 in onCreate. Search, refresh,
 * load-more, item selection and the retry button use listener objects built with this activity,
 * which share the paging fields, payments and selectedIndex. The pay button passes the chosen
 * package's id to PayActivity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PackageAdapter;
import com.lantenia.circle.bean.PaymentPackageBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:支付套餐页面
 */
public class PayPackageListActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView titleText;
	private ImageButton backButton;
	private Button payGoButton;
	int currentPage = 1;
	int pageSize = 10;
	List<PaymentPackageBean> payments = new ArrayList<PaymentPackageBean>();
	PullToRefreshListView listView;
	PackageAdapter adapter;
	EmptyLayout emptyLayout;
	EditText searchEdit;
	String keyword;
	private ImageView searchButton;
	int pageTotal;
	/**
	 * Index into payments of the chosen package; -1 means none, and the pay button then refuses to
	 * go on.
	 */
	int selectedIndex = -1;
	int reloadFlag = 0;

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ib_top_back:
			finish();
			break;
		case R.id.btn_pay_go:
			// A toast asks for a choice when the list is empty or nothing is selected; otherwise
			// the selected package is opened for payment.
			if (payments == null || payments.size() == 0 || selectedIndex == -1) {
				Toast.makeText(PayPackageListActivity.this, R.string.pay_choice_error, Toast.LENGTH_SHORT).show();
			}else {
				intent = new Intent(PayPackageListActivity.this,PayActivity.class);
				// PayActivity reads this key back with Bundle.getInt.
				intent.putExtra("packageId", payments.get(selectedIndex).getPackageId());
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paypackagelist);
		
		titleText = (TextView) findViewById(R.id.tv_top_title);
		titleText.setText(R.string.pay_title_member);
		
		searchEdit = (EditText) findViewById(R.id.et_circle_search);
		//设置关键字
		searchEdit.setText(keyword);
		searchButton = (ImageView) findViewById(R.id.iv_circle_search);
		searchButton.setOnClickListener(new PayPackageSearchClickListener(this));
		backButton = (ImageButton) findViewById(R.id.ib_top_back);
		backButton.setOnClickListener(this);
		payGoButton = (Button) findViewById(R.id.btn_pay_go);
		payGoButton.setOnClickListener(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.lv_packge);
		adapter = new PackageAdapter(this, payments);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new PayPackageSelectItemClickListener(this));
		
		//显示数据加载提示对象  
		emptyLayout = new EmptyLayout(this, listView);
		emptyLayout.setErrorButtonClickListener(errorClickListener );
		emptyLayout.setErrorMessage("网络超时,请重试！");
		//绑定PullToRefreshListView监听器
		listView.setOnRefreshListener(new PayPackageListRefreshListener(this));
    	listView.setOnLastItemVisibleListener(new PayPackageListLoadMoreListener(this));
    	// Lets the user keep scrolling the list while a refresh runs.
    	listView.setScrollingWhileRefreshingEnabled(true);
    	PayPackageListTask task = new PayPackageListTask(this);
    	task.execute(new Integer[] {0});
	}
	
	//重新加载按钮被点击事件
	private View.OnClickListener errorClickListener = new PayPackageListLoadClickListener(this);
	
}
