/*
 * Builds the circle home screen once and reuses it on later calls. onCreateView inflates the
 * layout and wires the category list, image grid, search bar and error panel, then starts
 * DynamicDetailTask, which later reveals the image grid. The package-private view fields and
 * circleCats are shared state that AllCirclePageTask, DynamicDetailTask and the listener classes
 * read and change directly. setListViewHeightBasedOnChildren sizes a ListView tall enough to show
 * every row at once.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.RecommendCategoryAdapter;
import com.lantenia.circle.bean.RndCircleCatsBean;
import com.lantenia.circle.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类 名：CircleHomeFragment.java
 *
 * @功能描述：圈子首页，显示推荐分类列表和动态图片
 * 
 */
public final class CircleHomeFragment extends Fragment implements View.OnClickListener{

	
	/**
	 * Set on the first onCreateView and kept afterwards; the tasks and listeners use it as their
	 * Context.
	 */
	Activity activity;
	/**分类列表*/
	ListView dynamicList;
	/**动态图片网格*/
	NoScrollGridView imageGridView;
	/**分类数据集合*/
	List<RndCircleCatsBean> circleCats = new ArrayList<RndCircleCatsBean>();
	/**数据适配器*/
	RecommendCategoryAdapter adapter;
	private ImageView searchButton;
	/**分类集合为空时的提示字样*/
	TextView emptyText;
	EditText searchEdit;
	private Button errorButton;
	/**错误信息布局*/
	LinearLayout errorLayout;
	/**搜索栏*/
	RelativeLayout searchLayout;
	/***首页Scroll布局*/
	ScrollView circleScrollView;
	String searchKeyword;
	
	/** 根布局 */
	private View rootView;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView survives across onCreateView calls, so all views, listeners and the initial
		// task are set up only on the first call.
		if (rootView == null) {
			activity = getActivity();
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			rootView = layoutInflater.inflate(R.layout.fragment_moreemotion, null);
			dynamicList = (ListView) rootView.findViewById(R.id.lv_dynamic);
	        emptyText = (TextView) rootView.findViewById(R.id.tv_none_circle);
			adapter = new RecommendCategoryAdapter(activity, circleCats);
			dynamicList.setAdapter(adapter);
			imageGridView = (NoScrollGridView)rootView.findViewById(R.id.gridView);
			searchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_circle_search);//搜索框
			// The search bar, scroll view and error panel all start hidden; the tasks decide which
			// ones to show once data or an error arrives.
			searchLayout.setVisibility(View.GONE);
			circleScrollView = (ScrollView) rootView.findViewById(R.id.sv_circle);//所有
			circleScrollView.setVisibility(View.GONE);
			errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);
			errorLayout.setVisibility(View.GONE);
			errorButton = (Button)rootView.findViewById(R.id.buttonError);//错误重新加载
			errorButton.setOnClickListener(new ReloadClickListener(this));
			dynamicList.setOnItemClickListener(new EmptyItemClickListener(this));
			searchEdit = (EditText)rootView.findViewById(R.id.et_circle_search);
			searchButton = (ImageView)rootView.findViewById(R.id.iv_circle_search);
			searchButton.setOnClickListener(new SearchClickListener(this));
			
			// 获取动态详情
			new DynamicDetailTask(this).execute(0);
			
		} else {
			// Android does not allow a view that still has a parent to be added to another parent,
			// so the reused root is detached from its old container before being returned.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	/**
	 * Builds every row with a null convertView, measures it with an unspecified spec (0, 0) and
	 * adds up the heights. It returns without changes when the list has no adapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter
        Adapter mAdapter = listView.getAdapter();

        if (mAdapter == null) {

            return;

        }

        int totalHeight = 0;

        for (int i = 0, len = mAdapter.getCount(); i < len; i++) {// mAdapter.getCount()返回数据项的数目

            View listItem = mAdapter.getView(i, null, listView);

            listItem.measure(0, 0); // 计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Adds one divider height per row. For example, 3 rows of 60 px with a 2 px divider give
        // 180 + 3 × 2 = 186 px.
        params.height = totalHeight + (listView.getDividerHeight() * (mAdapter.getCount()));

        // listView.getDividerHeight()获取子项间分隔符占用的高度

        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);

    }
	


	@Override
	public void onClick(View v) {
	}

   @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
