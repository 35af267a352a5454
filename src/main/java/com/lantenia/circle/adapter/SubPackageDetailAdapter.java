/*
 * Shows a package's detail entries as name-only rows for the nested list inside PackageAdapter.
 * The name gains the quantity and unit when both are present, and the price view is hidden. Rows
 * are recycled through SubPackageDetailViewHolder.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PackageDetailBean;

import java.util.List;

public final class SubPackageDetailAdapter extends BaseAdapter {

	/**
	 * Shared by reference with PackageAdapter, which clears and refills it and then calls
	 * notifyDataSetChanged.
	 */
	private List<PackageDetailBean> details;
	private LayoutInflater inflater;

	public SubPackageDetailAdapter(Context context, List<PackageDetailBean> details) {
		this.details = details;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return details.size();
	}

	public final Object getItem(int position) {
		return details.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View contentView, ViewGroup parent) {
		SubPackageDetailViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.paypackage_sub_detail_item, null);
			holder = new SubPackageDetailViewHolder();
			holder.nameText = (TextView) contentView.findViewById(R.id.tv_entryName);
			holder.priceText = (TextView) contentView.findViewById(R.id.tv_totalPrice);
			contentView.setTag(holder);
		} else {
			holder = (SubPackageDetailViewHolder) contentView.getTag();
		}
		final PackageDetailBean packageDetail = details.get(position);
		// Name, quantity and unit are joined with no separator: "Storage", "10" and "GB" give
		// "Storage10GB".
		if (!TextUtils.isEmpty(packageDetail.getTotalQuantity()) && !TextUtils.isEmpty(packageDetail.getUnit())) {
			holder.nameText.setText(packageDetail.getEntryName() + packageDetail.getTotalQuantity() + packageDetail.getUnit());
		} else {
			holder.nameText.setText(packageDetail.getEntryName());
		}
		// The price is hidden in this nested form, so only the name line adds to the row height
		// that PackageAdapter measures.
		holder.priceText.setVisibility(View.GONE);
		return contentView;
	}
}
