/*
 * Records the tapped pay mode index in both the adapter and the activity, then notifies the
 * adapter so the list redraws with the new selection.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class PayModeSelectListener implements OnItemClickListener {

	private PayActivity activity;

	PayModeSelectListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.payModeAdapter.selectedIndex = position;
		activity.selectedPayMode = position;
		activity.payModeAdapter.notifyDataSetChanged();
	}

}
