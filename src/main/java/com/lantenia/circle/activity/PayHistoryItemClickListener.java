/*
 * Opens PayDetailActivity for the tapped payment-history row, passing that entry's package id,
 * name, payment serial and pay time as extras.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 支付历史订单项点击事件监听器，点击后启动订单详情界面。
 *
 */
final class PayHistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	private PayHistoryListActivity activity;

	PayHistoryItemClickListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are one above the payments index, so position 1 reads payments.get(0);
		// this expects one row to sit above the data in the list.
		Intent intent = new Intent(activity, PayDetailActivity.class);
		//传入参数packageId, packageName, paySN, payTime用于跳转到订单详情页
		intent.putExtra("packageId", activity.payments.get(position - 1).getPackageId());
		intent.putExtra("packageName", activity.payments.get(position - 1).getPackageName());
		intent.putExtra("paySN", activity.payments.get(position - 1).getPaySN());
		intent.putExtra("payTime", activity.payments.get(position - 1).getPayTime());
		activity.startActivity(intent);
    }
}
