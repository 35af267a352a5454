/*
 * Lists recommended circle categories. Each row holds a header and a nested MyListView of that
 * category's circles shown through a CircleDetailAdapter2. Each time a row is drawn, its circles
 * are copied into a new list, and a new nested adapter and click listener are set, so nested
 * content always matches the row's current category. setCategories swaps the backing list and
 * redraws.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleDetailResultBean;
import com.lantenia.circle.bean.RndCircleCatsBean;
import com.lantenia.circle.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public final class RecommendCategoryAdapter extends BaseAdapter {

	/**
	 * Package-private context used to inflate rows and to build the nested adapters.
	 */
	Context context;
	private List<RndCircleCatsBean> categories;

	public RecommendCategoryAdapter(Context context, List<RndCircleCatsBean> categories) {
		this.categories = categories;
		LayoutInflater.from(context);
		this.context = context;
	}

	public final void setCategories(List<RndCircleCatsBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	public final int getCount() {
		return categories.size();
	}

	public final Object getItem(int position) {
		return categories.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View contentView, ViewGroup parent) {
		RecommendCategoryViewHolder holder = null;
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.activity_circle_rndcat_item, null);
			holder = new RecommendCategoryViewHolder();
			holder.circleList = (MyListView) contentView.findViewById(R.id.lv_rndcircle);
			holder.catNameText = (TextView) contentView.findViewById(R.id.tv_circle_cat_name);
			holder.moreText = (TextView) contentView.findViewById(R.id.tv_circle_more);
			contentView.setTag(holder);
		} else {
			holder = (RecommendCategoryViewHolder) contentView.getTag();
		}
		final RndCircleCatsBean category = categories.get(position);
		List<CircleDetailResultBean> circlesData = new ArrayList<CircleDetailResultBean>();
		// Copies into a fresh list so the nested adapter does not share the bean's list.
		// getCircles must not return null, or the for-each loop throws.
		for (CircleDetailResultBean circle : category.getCircles()) {
			circlesData.add(circle);
		}
		CircleDetailAdapter2 adapter = new CircleDetailAdapter2(context, circlesData);
		holder.circleList.setAdapter(adapter);
		holder.catNameText.setText(category.getCatName());
		// The second setText replaces the category name, so every row's header shows this fixed
		// label meaning "recommended emotes".
		holder.catNameText.setText("推荐表情");
		// The "more" link is hidden on every row.
		holder.moreText.setVisibility(View.GONE);
		holder.circleList.setOnItemClickListener(new OnItemClickListener() {
			// A tap on a nested item only writes a line to standard output.
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				System.out.println("开始进行表情详情查看");
			}
		});
		return contentView;
	}
}
