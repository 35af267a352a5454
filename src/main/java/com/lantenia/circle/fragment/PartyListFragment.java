/*
 * Shows nearby parties in a pull-to-refresh list, pageSize items at a time. onCreateView builds
 * the list with its adapter over partyList, an EmptyLayout for empty and error states, and the
 * refresh, load-more, item-click and retry listeners. It then starts a first-page NearbyPartyTask.
 * pageIndex, pageCount, partyList, loadTask and the views are package-private so those helper
 * classes can read and change them.
 */
package com.lantenia.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.PartyAdapter;
import com.lantenia.circle.bean.CirclePartyBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近活动列表
 *
 */

public final class PartyListFragment extends Fragment implements View.OnClickListener{
	
	private View rootView;
	
	PullToRefreshListView listView;
	TextView emptyText;
	PartyAdapter adapter;
	/**每页的item个数 */
	int pageSize = 10;
	/** 页码数 */
	int pageIndex = 1;
	/**
	 * Stays 0 until the first reply arrives, so load-more starts nothing before then.
	 */
	int pageCount;
	List<CirclePartyBean> partyList = new ArrayList<CirclePartyBean>();
	
	/**重新加载数据监听器*/
	private View.OnClickListener retryListener = new RetryClickListener(PartyListFragment.this);
	/**错误页面布局*/
	EmptyLayout emptyLayout; 


	/**
	 * The latest NearbyPartyTask started by this fragment or its listeners.
	 */
	NearbyPartyTask loadTask;

	/**
	 * 初始化数据，如果发现没有数据，就加载数据
	 * （优化加载）
	*/
	public void loadPartyIfEmpty() {
		  // partyList is initialized at construction, so in practice only the size check matters.
		  // The task started here is not saved as loadTask.
		  if (partyList == null || partyList.size() == 0) {
	            new NearbyPartyTask(PartyListFragment.this).execute(0);
	        }
	}

	@Override
	public void onClick(View v) {
		v.getId();
		}
		
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	    	// The view is rebuilt on every call and inflated against container without attaching
	    	// it.
	    	rootView = inflater.inflate(R.layout.fragment_circledeatil_theme, container, false);
	    	
	    	emptyText=(TextView) rootView.findViewById(R.id.tv_none_theme);
    		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_all_circle);
            emptyLayout = new EmptyLayout(getActivity(),listView);
            emptyLayout.setErrorButtonClickListener(retryListener);
            emptyLayout.setEmptyMessage(getResources().getString(R.string.empty_data_party));
            adapter = new PartyAdapter(getActivity(), partyList);
            listView.setAdapter(adapter);
            listView.setOnRefreshListener(new PartyRefreshListener(PartyListFragment.this));
            listView.setOnLastItemVisibleListener(new PartyLoadMoreListener(PartyListFragment.this));
            listView.setOnItemClickListener(new PartyItemClickListener(PartyListFragment.this));
            // Every view creation starts a page-1 load, which also clears any items already in
            // partyList.
            loadTask = new NearbyPartyTask(PartyListFragment.this);
            loadTask.execute(0);
	        return rootView;
	        }
	    @Override
	    public void onDetach() {
	        super.onDetach();

	        try {
	            // Sets the support Fragment's private mChildFragmentManager field to null after
	            // detach. Any failure, such as the field not existing, is printed and ignored.
	            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	            childFragmentManager.setAccessible(true);
	            childFragmentManager.set(this, null);

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
}
