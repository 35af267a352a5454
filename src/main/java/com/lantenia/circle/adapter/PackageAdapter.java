/*
 * Lists payment packages with name and price, and expands a nested ListView of detail entries
 * under the package at selectedIndex. One SubPackageDetailAdapter and its backing list are shared
 * by all rows. When the selected row is drawn, its entries are copied into that list, the
 * sub-adapter is told to refresh, and the nested ListView is resized to show every entry without
 * scrolling of its own. Changing selectedIndex takes effect only on the next redraw, which the
 * caller must trigger.
 */
package com.lantenia.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lantenia.circle.R;
import com.lantenia.circle.bean.PackageDetailBean;
import com.lantenia.circle.bean.PaymentPackageBean;

import java.util.ArrayList;
import java.util.List;

public final class PackageAdapter extends BaseAdapter {

	private List<PaymentPackageBean> packages;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The nested ListView most recently bound for the selected row, set in getView just before it
	 * is resized.
	 */
	private ListView detailList;
	/**
	 * Position of the expanded package. As an int field it defaults to 0, so the first package
	 * starts expanded.
	 */
	public int selectedIndex;
	/**
	 * Backing list owned by this adapter and shared with subDetailAdapter. It is cleared and
	 * refilled in place, so the sub-adapter always reads the current selection's entries.
	 */
	private List<PackageDetailBean> details = new ArrayList<PackageDetailBean>();
	private SubPackageDetailAdapter subDetailAdapter;

	public PackageAdapter(Context context, List<PaymentPackageBean> packages) {
		this.packages = packages;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		subDetailAdapter = new SubPackageDetailAdapter(context, details);
	}

	public final int getCount() {
		return packages.size();
	}

	public final Object getItem(int position) {
		return packages.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View contentView, ViewGroup parent) {
		PackageViewHolder holder = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.paypackage_item, null);
			holder = new PackageViewHolder();
			holder.radioButton = (RadioButton) contentView.findViewById(R.id.radio_1y);
			holder.detailText = (TextView) contentView.findViewById(R.id.pay_detai);
			holder.priceText = (TextView) contentView.findViewById(R.id.pay_price);
			contentView.findViewById(R.id.tv_save);
			holder.detailList = (ListView) contentView.findViewById(R.id.lv_packge_detail);
			contentView.setTag(holder);
		} else {
			holder = (PackageViewHolder) contentView.getTag();
		}
		final PaymentPackageBean payPackage = packages.get(position);
		// The unselected branch greys the text, unchecks the radio and hides the detail list,
		// resetting whatever a recycled selected row left behind.
		if (selectedIndex == position) {
			holder.detailText.setTextColor(context.getResources().getColor(R.color.textColor_blue));
			holder.priceText.setTextColor(context.getResources().getColor(R.color.textColor_blue));
			holder.radioButton.setChecked(true);
			holder.detailList.setVisibility(View.VISIBLE);
			holder.detailList.setAdapter(subDetailAdapter);
			detailList = holder.detailList;
			// When the package has no detail list, the shared entries and the nested list height
			// stay as they were.
			if (payPackage.getPackageDetail() != null) {
				details.clear();
				details.addAll(payPackage.getPackageDetail());
				subDetailAdapter.notifyDataSetChanged();
				// Resizing must come after notifyDataSetChanged so the measurement counts the new
				// entries.
				setListViewHeightBasedOnChildren(detailList, subDetailAdapter);
			}
		} else {
			holder.detailText.setTextColor(context.getResources().getColor(R.color.textColor_gray));
			holder.priceText.setTextColor(context.getResources().getColor(R.color.textColor_gray));
			holder.radioButton.setChecked(false);
			holder.detailList.setVisibility(View.GONE);
		}
		holder.detailText.setText(payPackage.getPackageName());
		// The price follows a fixed label meaning "price: ¥".
		holder.priceText.setText("价格：￥" + payPackage.getTotalAmount());
		return contentView;
	}

	/**
	 * Sizes the list view so that all rows of its current adapter fit without scrolling.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView, BaseAdapter adapter) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		// Each row is built fresh and measured with unspecified size (0, 0), so its measured
		// height is its natural height. This relies on row layouts whose height does not depend on
		// the parent's width.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider height per row. For example, 3 rows of 40px with 1px dividers give 120
		// + 3 = 123px, which setLayoutParams then applies.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
		listView.setLayoutParams(params);
	}
}
