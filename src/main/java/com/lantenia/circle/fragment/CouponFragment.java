/*
 * Shows a pull-to-refresh, paged list of coupons for one category, whose id arrives through the
 * arguments set by newInstance. The fields are package-private state shared with the helper
 * classes. CouponListTask reads catId, pageIndex and pageSize, and writes pageIndex, totalPages
 * and couponList. The refresh, load-more, retry and broadcast listeners each start a new task and
 * keep it in loadTask.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.DiscountCouponAdapter;
import com.lantenia.circle.bean.CouponBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public final class CouponFragment extends Fragment {
	PullToRefreshListView pullListView;
	TextView noneTextView;

	private View rootView;// 缓存Fragment view
	private Activity activity;
	List<CouponBean> couponList = new ArrayList<CouponBean>();
	DiscountCouponAdapter couponAdapter;
	private CouponRefreshReceiver refreshReceiver;// 收听-刷新
	EmptyLayout emptyLayout;// 错误加载页面

	int pageIndex = 1; // 当前页
	int pageSize = 10;// 每页数量
	int totalPages; // 总页数
	/**
	 * The most recent load task; the load-more listener checks it to avoid overlapping page
	 * requests, and pull refresh cancels it.
	 */
	CouponListTask loadTask;
	
	/* 点击优惠券分类 */
	int catId;

	/*
	 * 重试按钮处理
	 */
	private View.OnClickListener retryListener = new CouponRetryListener(this);
	
	/**
	 * Storing catId in the arguments lets onCreateView read it back; any int is accepted.
	 */
	public static CouponFragment newInstance(int catId) {
		CouponFragment fragment = new CouponFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("catId",catId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read on every call, before the cache check, so catId is set even when the cached view is
		// reused.
		if (getArguments() != null) {
			catId = getArguments().getInt("catId");
		}
		if (rootView == null) {
			activity = getActivity();
			rootView = activity.getLayoutInflater().inflate(
					R.layout.activity_publiccoupon, null);
			
			pullListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_mycoupon);
			RelativeLayout top_coupon_layout = (RelativeLayout)rootView.findViewById(R.id.top_layout);
			top_coupon_layout.setVisibility(View.GONE);

			// EmptyLayout wraps the list to show the error and empty states; its retry button
			// starts a first-page reload.
			emptyLayout = new EmptyLayout(getActivity(), pullListView);
			emptyLayout.setErrorButtonClickListener(retryListener);
			emptyLayout.setErrorMessage("\u7f51\u7edc\u8d85\u65f6,\u8bf7\u91cd\u8bd5\uff01");
			emptyLayout.setEmptyMessage("\u6ca1\u6709\u4f18\u60e0\u5238");
			
			noneTextView = (TextView)rootView.findViewById(R.id.tv_none_coupon);
			
			couponAdapter = new DiscountCouponAdapter(getActivity(), couponList);

			pullListView.setAdapter(couponAdapter);
			pullListView.setOnRefreshListener(new CouponRefreshListener(this));
			pullListView.setOnLastItemVisibleListener(new CouponLoadMoreListener(this));
			pullListView.setOnItemClickListener(new CouponItemClickListener(this));

			// 注册收听器
			try {
				IntentFilter mIntentFilter = new IntentFilter();
				mIntentFilter.addAction("com.lantenia.launcher.ACTION_REFRESH_COUPON");
				mIntentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
				refreshReceiver = new CouponRefreshReceiver(this);
				getActivity().registerReceiver(refreshReceiver, mIntentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The initial load uses mode 0, which resets to page 1.
			loadTask = new CouponListTask(this);
			loadTask.execute(0);

		} else {
			// The reused view is detached from its old parent first, since a view can have only
			// one parent.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);// 删除定义的过滤器
	}
}
