/*
 * Shows coupon category names in a list and marks the one at selectedIndex with an icon, a
 * highlighted background and blue text. The caller sets selectedIndex directly and must then call
 * notifyDataSetChanged for the new choice to appear, as the adapter has no listener of its own.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantenia.circle.R;

import java.util.List;

public final class CouponCategoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<String> categories;
	/**
	 * Index of the highlighted row, which starts on the first category.
	 */
	public int selectedIndex = 0;

	public CouponCategoryAdapter(Context context, List<String> categories) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.categories = categories;
	}

	private String getCategory(int position) {
		return categories.get(position);
	}

	public final int getCount() {
		// A null list is treated as empty, giving zero rows.
		return categories == null ? 0 : categories.size();
	}

	public final Object getItem(int position) {
		return getCategory(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		CouponCategoryViewHolder holder = null;
		if (convertView == null) {
			holder = new CouponCategoryViewHolder();
			convertView = inflater.inflate(R.layout.coupon_cat_item, parent, false);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_cat_name);
			holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_contain);
			convertView.setTag(holder);
		} else {
			holder = (CouponCategoryViewHolder) convertView.getTag();
		}
		// Both branches set the icon, background and text colour, because a recycled view may
		// still carry the selected look from another position.
		if (position == selectedIndex) {
			holder.selectIcon.setVisibility(View.VISIBLE);
			holder.containerLayout.setBackgroundResource(R.drawable.coupon_cat_bg_select);
			// Colours are ARGB ints with full alpha in the top byte.
			holder.nameText.setTextColor(0xff69c1ea);
		} else {
			holder.selectIcon.setVisibility(View.GONE);
			holder.containerLayout.setBackgroundResource(R.drawable.coupon_cat_bg);
			holder.nameText.setTextColor(0xff666666);
		}
		holder.nameText.setText(getCategory(position));
		return convertView;
	}
}
