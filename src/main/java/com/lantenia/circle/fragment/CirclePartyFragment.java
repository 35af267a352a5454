/*
 * Lists a circle's parties in a pull-to-refresh list with paging state, an empty or error overlay
 * and a retry button. The id comes from the fragment arguments, and each listener and the load
 * task receive the fragment, reading and changing its package-private fields.
 */
package com.lantenia.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PartyAdapter;
import com.lantenia.circle.bean.CirclePartyBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class CirclePartyFragment extends Fragment implements OnClickListener {
	PullToRefreshListView listView;
	TextView emptyText;
	PartyAdapter adapter;
	PartyListTask loadTask;
	/**
	 * Paging state starts at page 1 with 10 items per page; pageCount starts at 0 until something
	 * sets it.
	 */
	int page = 1;
	int pageSize = 10;
	List<CirclePartyBean> parties = new ArrayList();
	int circleId;
	int pageCount;
	private View rootView;
	EmptyLayout emptyLayout;
	/**
	 * Created with the fragment and shared with the error view's retry button.
	 */
	private OnClickListener retryListener = new CirclePartyRetryListener(this);

	public CirclePartyFragment() {
	}

	public CirclePartyFragment(int circleId) {
		this.circleId = circleId;
		Bundle args = new Bundle();
		args.putInt("circleId", circleId);
		setArguments(args);
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		}
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needs the arguments Bundle set by the one-argument constructor, or getArguments() is
		// null.
		this.circleId = getArguments().getInt("circleId");
		this.rootView = inflater.inflate(R.layout.fragment_circledeatil_theme, container, false);
		this.emptyText = (TextView) this.rootView.findViewById(R.id.tv_none_theme);
		this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.lv_all_circle);
		// EmptyLayout wraps the list view, so the empty and error messages set next appear in its
		// place.
		this.emptyLayout = new EmptyLayout(getActivity(), this.listView);
		this.emptyLayout.setErrorButtonClickListener(this.retryListener);
		this.emptyLayout.setErrorMessage("网络超时,请重试！");
		this.emptyLayout.setEmptyMessage("还没有任何活动");
		this.adapter = new PartyAdapter(getActivity(), this.parties);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnRefreshListener(new CirclePartyRefreshListener(this));
		this.listView.setOnLastItemVisibleListener(new CirclePartyLoadMoreListener(this));
		this.listView.setOnItemClickListener(new CirclePartyItemListener(this));
		this.loadTask = new PartyListTask(this);
		// Kept in loadTask so other code holding the fragment can reach the running load.
		this.loadTask.execute(new Integer[] { 0 });
		return this.rootView;
	}
}
