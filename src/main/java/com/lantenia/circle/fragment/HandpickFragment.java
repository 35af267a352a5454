/*
 * Shows the recommended circle categories with an error view and a search box. onCreateView builds
 * the view once, hides the search, scroll and error areas, and starts a CircleAllPageTask. That
 * task later reveals either the scroll area or the error area and fills circleList. The
 * package-private fields are written by that task and by the retry and search listeners, all on
 * the UI thread.
 */
package com.lantenia.circle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.adapter.RecommendCategoryAdapter;
import com.lantenia.circle.bean.RndCircleCatsBean;

import java.util.ArrayList;
import java.util.List;

public final class HandpickFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	Activity activity;
	ListView listView;
	TextView emptyTextView;
	ScrollView scrollView;
	private ImageView searchButton;
	LinearLayout errorLayout; //错误或超时
	private Button retryButton; //重试button
	EditText searchEdit;
	RelativeLayout searchLayout;
	List<RndCircleCatsBean> circleList = new ArrayList<RndCircleCatsBean>();
	RecommendCategoryAdapter adapter;
	
	String searchText;
	
	/**
	 * Sets the list's height to the sum of its rows' measured heights plus one divider per row, so
	 * it shows every row at once without scrolling on its own. Each row is built through the
	 * adapter and measured with unspecified size; for example, 3 rows of 100 px with a 2 px
	 * divider give 306. A null adapter leaves the height alone, and an empty adapter gives 0.
	 */
	public static void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()
																		// 返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		// Later calls reuse the cached view after removing it from its old parent.
		if (rootView == null){
			activity = getActivity();
			rootView = activity.getLayoutInflater().inflate(R.layout.fragment_handpick, null);
			//圈子列表
			listView = (ListView)rootView.findViewById(R.id.lv_dynamic);
			emptyTextView = (TextView)rootView.findViewById(R.id.tv_none_circle);
			adapter = new RecommendCategoryAdapter(activity, circleList);
			listView.setAdapter(adapter);
			
			//搜索
			searchLayout = (RelativeLayout)rootView.findViewById(R.id.rl_circle_search);
			searchLayout.setVisibility(View.GONE);//默认隐藏
			scrollView = (ScrollView)rootView.findViewById(R.id.sv_circle);
			scrollView.setVisibility(View.GONE);
			
			errorLayout = (LinearLayout)rootView.findViewById(R.id.ll_error);
			errorLayout.setVisibility(View.GONE);
			retryButton = (Button)rootView.findViewById(R.id.buttonError);
			
			retryButton.setOnClickListener(new HandpickRetryListener(this));
			listView.setOnItemClickListener(new HandpickItemClickListener(this));
			
			searchEdit = (EditText)rootView.findViewById(R.id.et_circle_search);
			searchButton = (ImageView)rootView.findViewById(R.id.iv_circle_search);
			searchButton.setOnClickListener(new HandpickSearchListener(this));
			
			// The first load starts here; the retry button creates a new task the same way.
			CircleAllPageTask circleAllPageTask = new CircleAllPageTask(this);
			circleAllPageTask.execute(0);
			
		}else{
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null){
				parent.removeView(rootView);
			}
		}
		return rootView;
	}
	
	@Override	
	public void onClick(View view) {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
