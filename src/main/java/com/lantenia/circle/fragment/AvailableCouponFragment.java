/*
 * Shows the user's unused coupons in a pull-to-refresh list, with a button that opens the coupon
 * center. The view is built once and cached in rootView, and later onCreateView calls detach and
 * return that same view, so list data survives view recreation. The package's listener classes
 * reach into the package-private fields: the refresh and retry listeners start CouponListTask2
 * instances and keep them in loadTask, and the item listener reads coupons. A broadcast receiver
 * for the coupon refresh action is registered with the activity on the first view creation and
 * unregistered in onDestroy.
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

/**
 * 我的-优惠券-未用优惠券
 * 
 */
public final class AvailableCouponFragment extends Fragment implements
		OnClickListener {

	private View rootView;
	Activity activity;
	PullToRefreshListView listView;
	CouponListTask2 loadTask;
	TextView noCouponText;
	RelativeLayout noCouponLayout;
	Button getButton;
	/**
	 * pageIndex starts at 1; pageSize and pageCount are not changed in this class and are left to
	 * the package's task and listener classes.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	int pageCount;
	/**
	 * Status code 0 is handed to CouponAdapter and forwarded to the detail screen as the mStatus
	 * extra; the expired list uses -1.
	 */
	int couponType = 0;
	CouponAdapter adapter;
	EmptyLayout emptyLayout;
	private CouponRefreshReceiver2 receiver;

	/**
	 * Passed to CouponAdapter at construction and read by AvailableItemClickListener by list
	 * position.
	 */
	List<CouponBean> coupons = new ArrayList<CouponBean>();
	private OnClickListener retryListener = new AvailableRetryListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the first call inflates and wires the view and starts the initial load; every later
		// call reuses rootView.
		if (rootView == null) {
			activity = getActivity();
			rootView = activity.getLayoutInflater().inflate(
					R.layout.fragment_unuse_coupon, null);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.lv_mycoupon);
			noCouponText = (TextView) rootView
					.findViewById(R.id.tv_none_coupon);
			getButton = (Button) rootView.findViewById(R.id.btn_getbtn);
			getButton.setOnClickListener(this);
			getButton.setVisibility(View.VISIBLE);
			noCouponLayout = (RelativeLayout) rootView
					.findViewById(R.id.rl_none_coupon);
			// Starts hidden; emptyLayout wraps the list to show error or empty states, and its
			// retry button restarts the load through retryListener.
			noCouponLayout.setVisibility(View.GONE);

			emptyLayout = new EmptyLayout(getActivity(), listView);
			emptyLayout.setErrorButtonClickListener(retryListener);
			emptyLayout.setErrorMessage("网络超时,请重试！");
			adapter = new CouponAdapter(activity, coupons, couponType);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AvailableItemClickListener(this));
			listView.setOnRefreshListener(new AvailableRefreshListener(this));
			listView.setOnLastItemVisibleListener(new CouponLoadMoreListener2(this));
			// A failure to register is only logged, so the list still loads but no
			// broadcast-driven refresh happens.
			try {
				IntentFilter iff = new IntentFilter();
				iff.addAction("com.lantenia.launcher.ACTION_REFRESH_COUPON");
				iff.setPriority(1000);
				this.receiver = new CouponRefreshReceiver2(this);
				this.getActivity().registerReceiver(receiver, iff);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs once, on the first view creation only.
			loadTask = new CouponListTask2(this);
			loadTask.execute(0);
		} else {
			// The cached view may still be attached to its previous container; a view can have
			// only one parent, so it is removed first or adding it to the new container would
			// throw.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_getbtn:
			this.activity.startActivity(new Intent().setClass(activity,
					CouponCenterActivity.class));
			break;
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
