/*
 * Shows a circle's topics in a pull-to-refresh list, whose adapter shares the themes list, and
 * attaches refresh, load-more and item-click listeners that each receive this fragment. It also
 * registers a receiver for the theme-refresh broadcast and starts a ThemeListTask as soon as the
 * view is built. The admin id can arrive through setThemeMode before or after onCreateView, so it
 * is kept in a field and also pushed to the adapter once one exists.
 */
package com.lantenia.circle.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.ThemeAdapter;
import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.widget.EmptyLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情--主题Fragment
 * 
 */
public final class CircleThemeFragment 
	extends	Fragment
	implements View.OnClickListener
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
	 * 主题数据集合
	 */
	List<CircleThemeBean> themes = new ArrayList<CircleThemeBean>();
	
	/**
	 * 适配器
	 */
	ThemeAdapter adapter;
	
	/**
	 * 全局View对象
	 */
	private View rootView;
	
	/**
	 * 刷新列表
	 */
	PullToRefreshListView listView;

	/**
	 * 还没有发布任何话题
	 */
	TextView noThemeView;
	
	/**
	 * 错误界面
	 */
	EmptyLayout emptyLayout;
	
	/**
	 * 圈子Id
	 */
	int circleId;

	/** The circle's admin, kept for an adapter made after the circle's detail has loaded. */
	int adminId;
	
	/**
	 * 默认构造函数
	 */
	public CircleThemeFragment() 
	{
		// Android re-creates fragments through this constructor, so circleId then comes only from
		// the saved arguments.
		super();
	}

	/**
	 * 设置circleId
	 * @param circleId 圈子Id
	 */
	@SuppressLint("ValidFragment")
	public CircleThemeFragment(int circleId) 
	{
		super();
		// Storing circleId in the arguments as well lets it survive re-creation, when only the
		// arguments bundle is restored.
		this.circleId = circleId;
		Bundle args = new Bundle();
		args.putInt("circleId", circleId);
		setArguments(args);
	}
	
	/**
	 * 设置管理员Id并刷新列表
	 */
	public void setThemeMode(int adminId)
	{
		this.adminId = adminId;
		if (adapter != null)
		{
			adapter.adminId = adminId;
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 逻辑处理
	 */
	@Override
	public View onCreateView (
			final LayoutInflater inflater, 
			final ViewGroup container,
			final Bundle savedInstanceState) 
	{
		// Assumes arguments were set, as the circleId constructor does; a missing key reads as 0.
		circleId = getArguments().getInt("circleId");
		//加载视图
		rootView = inflater.inflate(R.layout.fragment_circledeatil_theme, container, false);
		noThemeView = (TextView) rootView.findViewById(R.id.tv_none_theme);
		
		//设置数据展示
		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_all_circle);
		// The empty layout wraps the list, and its error button runs retryListener.
		emptyLayout = new EmptyLayout(getActivity(), listView);
		emptyLayout.setErrorButtonClickListener(retryListener);
		emptyLayout.setErrorMessage("网络超时,请重试！");
		emptyLayout.setEmptyMessage("没有任何话题");
		//设置数据适配器
		adapter = new ThemeAdapter(getActivity(), themes);
		adapter.adminId = adminId;
		listView.setAdapter(adapter);
		//刷新监听事件
		ThemeRefreshListener infoRefreshListener = null;
		infoRefreshListener = new ThemeRefreshListener(this);
		listView.setOnRefreshListener(infoRefreshListener);
		//加载更多
		ThemeLoadMoreListener infoLoadMoreListener = null;
		infoLoadMoreListener = new ThemeLoadMoreListener(this);
		listView.setOnLastItemVisibleListener(infoLoadMoreListener);
		//点击事件监听
		ThemeItemClickListener infoCLickListener = null;
		infoCLickListener = new ThemeItemClickListener(this);
		listView.setOnItemClickListener(infoCLickListener);

		//注册刷新数据广播
		IntentFilter mFilter = null;
		// A failed registration is only printed, so the view is still returned and loaded.
		try 
		{
			mFilter = new IntentFilter();
			mFilter.addAction("com.lantenia.service.ACTION_REFRESH_THEME");
			// Priority only affects the order in which receivers get ordered broadcasts.
			mFilter.setPriority(1000);
			refreshReceiver = new ThemeRefreshReceiver(this);
			getActivity().registerReceiver(refreshReceiver, mFilter);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		//加载数据
		loadTask = new ThemeListTask(this);
		loadTask.execute(0);
		//返回值
		return rootView;
	}

	@Override
	public void onClick(View v) 
	{
		// The switch handles no view id, so every click does nothing.
		switch (v.getId()) 
		{
	
			default:
			break;
		}
	}
	
	/**
	 * 加载数据后台线程
	 */
	ThemeListTask loadTask;
	
	/**
	 * 加载点击事件
	 */
	private View.OnClickListener retryListener = new ThemeRetryClickListener(this);
	
	/**
	 * 刷新广播对象
	 */
	private ThemeRefreshReceiver refreshReceiver;

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Unregisters the receiver that onCreateView registered.
		getActivity().unregisterReceiver(refreshReceiver);
	}
}
