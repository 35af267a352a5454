/*
 * Reloads the joined-circles list from page 1 on click, replacing the current entries.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 点击刷新界面
 *
 */
final class CircleListByJoinedClickListener implements View.OnClickListener {
	private CircleListByJoinedActivity activity;

	CircleListByJoinedClickListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new task is built on every click because an AsyncTask instance can execute only once.
		activity.loadTask = new CircleListByJoinedTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
