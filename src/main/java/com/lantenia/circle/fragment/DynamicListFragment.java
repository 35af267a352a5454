/*
 * Shows the paged friend dynamics list in a pull-to-refresh view and wires its refresh, last-item
 * and row-click listeners, each holding this fragment. The fragment owns the state those helpers
 * share: page, pageSize, pageCount, the dynamics list, the adapter and the current loadTask. A
 * first-page load (mode 0) starts when the view is created, and the load-more listener asks for
 * later pages only while pageCount is greater than page.
 */
package com.lantenia.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.CircleDynamicAdapter;
import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子好友动态
 * 
 */
public final class DynamicListFragment extends Fragment 
{
	/**
	 * 当前页
	 */
	int page = 1;
	
	/**
	 * 当前页条目
	 */
	int pageSize = 10;
	
	/**
	 * 总页数
	 */
	int pageCount;
	
	/**
	 * 动态数据集合
	 */
	List<CircleDynamicBean> dynamics = new ArrayList<CircleDynamicBean>();
	
	/**
	 * 适配器
	 */
	CircleDynamicAdapter adapter;
	
	/**
	 * 全局View对象
	 */
	private View rootView;
	
	/**
	 * 刷新列表
	 */
	PullToRefreshListView listView;
	
	/**
	 * 界面标题(控件)
	 */
	private TextView titleView;
	
	/**
	 * 没有动态提示
	 */
	TextView noDataView;

	/**
	 * 错误界面
	 */
	EmptyLayout emptyLayout;
	
	/**
	 * 逻辑处理
	 */
	@Override
	public View onCreateView (
			final LayoutInflater inflater, 
			final ViewGroup container,
			final Bundle savedInstanceState) 
	{	
        rootView =  inflater.inflate(R.layout.activity_friends, container,
                false);
        
		//加载布局
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_dynamic);
		emptyLayout = new EmptyLayout(getActivity(), listView);
		// retryListener is a field set when the fragment is constructed, so it already exists when
		// the view is built here.
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage("没有好友动态");
		//设置界面头部标题
		titleView = (TextView) rootView.findViewById(R.id.tv_top_title);
		titleView.setText("好友动态");
		//设置动态数据适配器
		adapter = new CircleDynamicAdapter(getActivity(), true);
		adapter.setBeans(dynamics);  
		listView.setAdapter(adapter);
		//没有动态提示
		noDataView = (TextView) rootView.findViewById(R.id.tv_none_dynamic);
		//隐藏顶部导航
		FrameLayout topLayout = (FrameLayout)rootView.findViewById(R.id.top_layout);
		topLayout.setVisibility(View.GONE);
		//刷新事件监听
		DynamicRefreshListener infoRefreshListener = null;
		infoRefreshListener = new DynamicRefreshListener(this);
		listView.setOnRefreshListener(infoRefreshListener);
		//加载更多
		DynamicLoadMoreListener infoLoadMoreListener = null;
		infoLoadMoreListener = new DynamicLoadMoreListener(this);
		listView.setOnLastItemVisibleListener(infoLoadMoreListener);
		//点击事件监听
		DynamicItemClickListener infoCLickListener = null;
		infoCLickListener = new DynamicItemClickListener(this);
		listView.setOnItemClickListener(infoCLickListener);
		//加载数据
		loadTask = new DynamicListTask(this);
		// Kept in loadTask so a pull-to-refresh can cancel it and load-more will not start another
		// while it is running.
		loadTask.execute(0);
       
		return rootView;
	}
	
	@Override 
	public void onDetach()
	{
	    super.onDetach();
		try 
		{
	        // After detach, clears the support Fragment's private child fragment manager reference
	        // by reflection; if the field cannot be found or set, the exception is only printed.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	}
	
	//列表为空时加载数据
	public void loadIfEmpty()
	{
		if (dynamics == null || dynamics.size() == 0) 
		{
			// This task is not stored in loadTask, so the refresh listener cannot cancel it and
			// load-more does not see it as running.
			new DynamicListTask(DynamicListFragment.this).execute(0);	
		}
	}
	
	/**
	 * 加载数据后台线程
	 */
	DynamicListTask loadTask;
	
	/**
	 * 加载点击事件
	 */
	private View.OnClickListener retryListener = new DynamicRetryClickListener(this);
}
