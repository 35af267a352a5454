/*
 * Opens the detail screen for the tapped joined circle, passing its circleId in the intent extras.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CircleListByJoinedItemClickListener implements AdapterView.OnItemClickListener {

	private CircleListByJoinedActivity activity;

	CircleListByJoinedItemClickListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, CircleDetailActivity.class);
		Bundle bundle = new Bundle();
		// 列表头部占用第一个位置
		bundle.putInt("circleId", activity.circles.get(position - 1).getCircleId());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
