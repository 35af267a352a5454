/*
 * Shows the user's expired coupons in a pull-to-refresh list, using the same layout as the unused
 * list but without the coupon-center button. The view is inflated once and cached in rootView. The
 * package's listener, receiver and ExpiredCouponTask classes drive it through package-private
 * fields: tasks fill coupons, move pageIndex, set pageCount and switch between the list and
 * emptyLayout states. The coupon refresh broadcast is listened for from the first view creation
 * until onDestroy.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CouponAdapter;
import com.lantenia.circle.bean.CouponBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-优惠券-已过期优惠券
 * 
 */
public final class ExpiredCouponFragment extends Fragment implements
		OnClickListener {

	private View rootView;
	private Activity activity;
	PullToRefreshListView listView;
	ExpiredCouponTask loadTask;
	TextView noCouponText;
	RelativeLayout noCouponLayout;
	/**
	 * pageIndex is the last page requested, starting at 1; ExpiredCouponTask moves it and restores
	 * it on failure, and ExpiredLoadMoreListener compares it with pageCount.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	int pageCount;
	/**
	 * Sent as the coupon type in every getCouponListBySelf request and given to CouponAdapter.
	 */
	int couponType = -1;
	CouponAdapter adapter;
	EmptyLayout emptyLayout;
	private ExpiredCouponReceiver receiver;

	/**
	 * ExpiredCouponTask swaps in a new list on a first-page load and then passes it to the adapter
	 * with setCoupons, so code outside the fragment should not hold on to this reference.
	 */
	List<CouponBean> coupons = new ArrayList<CouponBean>();
	private OnClickListener retryListener = new ExpiredRetryListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call builds the view and starts a load; later calls detach the cached
		// view from its old parent and return it.
		if (rootView == null) {
			activity = getActivity();
			rootView = activity.getLayoutInflater().inflate(
					R.layout.fragment_unuse_coupon, null);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.lv_mycoupon);
			noCouponText = (TextView) rootView
					.findViewById(R.id.tv_none_coupon);
			noCouponLayout = (RelativeLayout) rootView
					.findViewById(R.id.rl_none_coupon);
			noCouponLayout.setVisibility(View.GONE);

			adapter = new CouponAdapter(activity, coupons, couponType);
			listView.setAdapter(adapter);

			emptyLayout = new EmptyLayout(getActivity(), listView);
			emptyLayout.setErrorButtonClickListener(retryListener);
			emptyLayout.setErrorMessage("网络超时,请重试！");
			// Shown when a successful response carries no result list.
			emptyLayout.setEmptyMessage("没有已过期优惠券");
			listView.setOnItemClickListener(new ExpiredItemClickListener(this));
			listView.setOnRefreshListener(new ExpiredRefreshListener(this));
			listView.setOnLastItemVisibleListener(new ExpiredLoadMoreListener(this));
			try {
				IntentFilter iff = new IntentFilter();
				iff.addAction("com.lantenia.launcher.ACTION_REFRESH_COUPON");
				// A failure to register is only logged, so the list still loads but ignores
				// refresh broadcasts.
				iff.setPriority(1000);
				this.receiver = new ExpiredCouponReceiver(this);
				this.getActivity().registerReceiver(receiver, iff);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Argument 0 makes the task reload from page 1 and replace the list.
			loadTask = new ExpiredCouponTask(this);
			loadTask.execute(0);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreateView.
		this.getActivity().unregisterReceiver(this.receiver);
	}
}
