/*
 * Shows the user's coupons for the fragment's status in a paged pull-to-refresh list. On first
 * creation it inflates the layout and connects the adapter, the click, refresh and load-more
 * listeners, and an EmptyLayout with a retry button. It then registers a receiver for the coupon
 * refresh broadcast and starts loading the first page. Later calls reuse the cached view.
 * CouponListTask3 and the listeners read and write the package-visible fields directly: page,
 * pageCount, coupons, loadTask and the views. onDestroy unregisters the receiver.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CouponAdapter;
import com.lantenia.circle.activity.CouponCenterActivity;
import com.lantenia.circle.bean.CouponBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class UnusedCouponFragment extends Fragment implements
		OnClickListener {
	Activity activity;
	PullToRefreshListView listView;
	RelativeLayout noneLayout;
	private Button getButton;
	TextView emptyText;
	CouponAdapter adapter;
	CouponListTask3 loadTask;
	/**
	 * The current page, counted from 1. CouponListTask3 resets it to 1 on reload and advances it
	 * on load-more.
	 */
	int page = 1;
	int pageSize = 10;
	int status = 1;
	/**
	 * Total pages from the last server reply. It is zero until the first reply arrives, so
	 * load-more does nothing before then.
	 */
	int pageCount;
	/**
	 * CouponListTask3 replaces this list on reload, which is why it always passes the current list
	 * to the adapter with setCoupons.
	 */
	List<CouponBean> coupons = new ArrayList<>();
	private CouponRefreshReceiver3 refreshReceiver;
	private View rootView;
	EmptyLayout emptyLayout;
	private View.OnClickListener retryListener = new UnusedCouponRetryListener(
			this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root view is built only once. Later calls return the cached view, so the listeners,
		// adapter and loaded coupons are not set up again when the fragment's view is recreated.
		if (rootView == null) {
			activity = getActivity();
			rootView = activity.getLayoutInflater().inflate(
					R.layout.fragment_unuse_coupon, null);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.lv_mycoupon);
			emptyText = (TextView) rootView.findViewById(R.id.tv_none_coupon);
			noneLayout = (RelativeLayout) rootView.findViewById(R.id.rl_none_coupon);
			noneLayout.setVisibility(View.GONE);
			getButton = (Button) rootView.findViewById(R.id.btn_getbtn);
			getButton.setOnClickListener(this);
			adapter = new CouponAdapter(activity, coupons, status);
			emptyLayout = new EmptyLayout(getActivity(), listView);
			emptyLayout.setErrorButtonClickListener(retryListener);
			emptyLayout.setErrorMessage("网络超时,请重试！");
			emptyLayout.setEmptyMessage("没有已使用优惠券");
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new CouponItemClickListener2(this));
			listView.setOnRefreshListener(new CouponRefreshListener2(this));
			listView.setOnLastItemVisibleListener(new CouponLoadMoreListener3(this));

			try {
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.lantenia.launcher.ACTION_REFRESH_COUPON");
				// Priority only affects the order of delivery for ordered broadcasts.
				filter.setPriority(1000);
				refreshReceiver = new CouponRefreshReceiver3(this);
				getActivity().registerReceiver(refreshReceiver,
						filter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Kept in loadTask so the refresh listener can cancel this first load and the
			// load-more listener can see that it is still running.
			loadTask = new CouponListTask3(this);
			loadTask.execute(new Integer[] { 0 });
		} else {
			// A cached view may still be attached to its old parent. It has to be detached before
			// it is returned, because a view can have only one parent.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_getbtn:

			Intent intent = new Intent();
			intent.setClass(activity, CouponCenterActivity.class);
			activity.startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that onCreateView registered with the same activity.
		getActivity().unregisterReceiver(refreshReceiver);
	}

}
