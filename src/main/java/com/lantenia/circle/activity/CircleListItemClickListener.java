package com.lantenia.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * @see 列表项点击事件监听器
 */
final class CircleListItemClickListener implements AdapterView.OnItemClickListener {

	private CircleListActivity activity;

	CircleListItemClickListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.circleList.isEmpty()) {
			Intent intent = new Intent();
			intent.setClass(activity, CircleDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("circleId", activity.circleList.get(position - 1).getCircleId());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

}
