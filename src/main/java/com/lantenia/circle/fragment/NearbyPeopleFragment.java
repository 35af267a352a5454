/*
 * Shows a paged, pull-to-refresh list of nearby people fetched from the server. The fragment holds
 * the paging state and the current loadTask, which NearbyPeopleLoadTask and the refresh, load-more
 * and retry listeners all read and change. A task argument of 0 reloads from page 1, and 1 appends
 * the next page. onCreateView wires up the list, adapter and empty/error layout, then starts the
 * first load.
 */
package com.lantenia.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.NearbyPeopleAdapter;
import com.lantenia.circle.bean.NearbyPeopleBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class NearbyPeopleFragment extends Fragment {
	/**
	 * Shared by every load path: refresh cancels it and load-more skips while it runs. pageIndex
	 * is 1-based, pageCount comes from each non-null server reply, and load-more runs only while
	 * pageCount exceeds pageIndex.
	 */
	NearbyPeopleLoadTask loadTask;
	private View rootView;
	PullToRefreshListView listView;
	/**
	 * Wraps the list to show either an empty message or an error with a retry button bound to
	 * retryListener.
	 */
	EmptyLayout emptyLayout;
	TextView emptyView;
	NearbyPeopleAdapter adapter;

	// 当前页
	int pageIndex = 1;

	// 每页行数
	int pageSize = 10;

	// 总页数
	int pageCount;
	
	// 加载失败时重试
	private View.OnClickListener retryListener = new NearbyRetryClickListener(this);

	// 附近的人信息
	List<NearbyPeopleBean> nearbyList = new ArrayList<NearbyPeopleBean>();

	public final void loadNearbyIfEmpty() {
		// The task started here is not stored in loadTask, so load-more's running check and
		// pull-to-refresh's cancel do not see it.
		if (nearbyList == null || nearbyList.size() == 0) {
			new NearbyPeopleLoadTask(this,(byte) 0)
					.execute(new Integer[] { Integer
							.valueOf(0) });
		}
	}

	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		rootView = layoutinflater.inflate(
				R.layout.activity_circle_peoplefornearby, viewgroup, false);
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_pulltorefresh);
		emptyLayout = new EmptyLayout(getActivity(), listView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setEmptyMessage("没有附近的人");
		
		adapter = new NearbyPeopleAdapter(getActivity(), nearbyList);
		listView.setAdapter(adapter);
		emptyView = (TextView) rootView.findViewById(R.id.tv_none_dynamic);
		listView.setOnRefreshListener(new NearbyRefreshListener(this));
		listView.setOnLastItemVisibleListener(new NearbyLoadMoreListener(this));
		// 列表项单击监听
		listView.setOnItemClickListener(new NearbyItemClickListener(this));
		loadTask = new NearbyPeopleLoadTask(this, (byte) 0);
		loadTask.execute(new Integer[] { 0 });
		return rootView;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// 通过反射将 mChildFragmentManager 置空
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
