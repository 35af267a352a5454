/*
 * On click, reloads the circle list from page one and stores the new CircleListTask as the
 * activity's loadTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @see 重新加载圈子列表的点击事件监听器
 */
final class InterestListClickListener implements View.OnClickListener {

	private CircleListActivity activity;

	InterestListClickListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTask = new CircleListTask(activity);
		activity.loadTask.execute(0);
	}

}
