/*
 * On click, runs the circle search again with argument 0 and stores the new task as the activity's
 * searchTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @see 重新执行圈子搜索的点击事件监听器
 */
final class SearchClickListener implements View.OnClickListener {

	private CircleSearchActivity activity;

	SearchClickListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchTask = new CircleSearchTask(activity);
		activity.searchTask.execute(0);
	}

}
