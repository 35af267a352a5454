/*
 * Shows each package detail entry as a name line and a price line. The name gains the quantity and
 * unit when both are present. Views are recycled through PackageDetailViewHolder.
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

public final class PackageDetailAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
	 */
	private List<PackageDetailBean> details;
	private LayoutInflater inflater;

	public PackageDetailAdapter(Context context, List<PackageDetailBean> details) {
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
		PackageDetailViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.paypackage_detail_item, null);
			holder = new PackageDetailViewHolder();
			holder.nameText = (TextView) contentView.findViewById(R.id.tv_entryName);
			holder.priceText = (TextView) contentView.findViewById(R.id.tv_totalPrice);
			contentView.setTag(holder);
		} else {
			holder = (PackageDetailViewHolder) contentView.getTag();
		}
		final PackageDetailBean packageDetail = details.get(position);
		// Quantity and unit are appended with no separator: entry "Storage", quantity "10" and
		// unit "GB" give "Storage10GB". If either is empty, only the entry name shows.
		if (!TextUtils.isEmpty(packageDetail.getTotalQuantity()) && !TextUtils.isEmpty(packageDetail.getUnit())) {
			holder.nameText.setText(packageDetail.getEntryName() + packageDetail.getTotalQuantity() + packageDetail.getUnit());
		} else {
			holder.nameText.setText(packageDetail.getEntryName());
		}
		// The price follows the same fixed "price: ¥" label used in the package list.
		holder.priceText.setText("价格：￥" + packageDetail.getTotalPrice());
		return contentView;
	}
}
