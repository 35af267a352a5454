/*
 * Marks the tapped package as selected in both the adapter and the activity, then redraws the
 * list. Position minus one gives the payments index, so tapping position 3 selects index 2.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 支付套餐项的选中事件处理监听器
 *
 */
final class PayPackageSelectItemClickListener implements
		AdapterView.OnItemClickListener {
	
	private PayPackageListActivity activity;

	PayPackageSelectItemClickListener(PayPackageListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.selectedIndex = (position - 1);
		activity.selectedIndex = (position - 1);
		activity.adapter.notifyDataSetChanged();
    }
}
