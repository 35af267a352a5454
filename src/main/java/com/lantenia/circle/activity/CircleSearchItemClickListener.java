/*
 * Opens the circle detail screen for a tapped search result, sending that circle's id in the
 * "circleId" extra.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CircleSearchItemClickListener implements AdapterView.OnItemClickListener {
	private CircleSearchActivity activity;

	CircleSearchItemClickListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long arg3) {
		// 如果圈子列表不为空调转到圈子详细界面
		if (!activity.circleList.isEmpty()) {
			Intent intent = new Intent();
			intent.setClass(activity, CircleDetailActivity.class);
			Bundle bundle = new Bundle();
			// The row position is reduced by one before indexing circleList, so row 1 maps to the
			// first circle.
			bundle.putInt("circleId",
					activity.circleList.get(position - 1).getCircleId());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
