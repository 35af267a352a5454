/*
 * Feeds a list of circle categories into a list view, one row per CircleCatResultsBean, showing
 * its photo, name and introduction. setCatResults swaps the backing list and triggers a redraw.
 * getView reuses recycled rows through a CircleCatItemHolder kept in each row's tag, so child
 * views are looked up only when a row is first inflated. Photos are loaded by the shared
 * ImageLoader from the service base address plus the bean's photo path.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.CircleCatResultsBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class CircleCatAdapter extends BaseAdapter {


	private Context context;
	/**
	 * getCount and getItem read this list directly, so it must be non-null before the list view
	 * asks for rows.
	 */
	private List<CircleCatResultsBean> catResults;

	public CircleCatAdapter(Context context,
			List<CircleCatResultsBean> catResults) {
		super();
		this.catResults = catResults;
		LayoutInflater.from(context);
		this.context = context;
	}

	public final void setCatResults(List<CircleCatResultsBean> catResults) {
		this.catResults = catResults;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.catResults.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.catResults.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		CircleCatItemHolder holder;

		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children cached; otherwise the holder stored in the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_circle_cat_item, null);

			holder = new CircleCatItemHolder(this);
			holder.headView = (ImageView) convertView
					.findViewById(R.id.ci_circle_head);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_circle_name);
			holder.introView = (TextView) convertView
					.findViewById(R.id.tv_circle_introduce);
			convertView.setTag(holder);
		}
		else {
			holder = (CircleCatItemHolder) convertView.getTag();
		}

		var resultsBean = (CircleCatResultsBean) this.getItem(position);
		
		ImageLoader
				.getInstance()
				.displayImage(
						"http://service.example/" + resultsBean.getCatPhoto(),
						holder.headView);
		holder.nameView.setText(resultsBean.getCatName());
		// An empty or null introduction shows a fixed placeholder text instead, so a recycled row
		// never keeps the previous item's introduction.
		if (TextUtils.isEmpty(resultsBean.getCatIntro())) {
			holder.introView.setText("暂无介绍");
		}
		else {
			holder.introView.setText(resultsBean.getCatIntro());
		}
		return convertView;
	}

}
