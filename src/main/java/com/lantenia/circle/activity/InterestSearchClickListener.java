/*
 * Takes the search box text as the keyword, marks the activity as searching, cancels any earlier
 * load, and reloads the circle list from page one with the progress dialog.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @see 搜索圈子点击事件监听器
 */
final class InterestSearchClickListener implements View.OnClickListener {

	private CircleListActivity activity;

	InterestSearchClickListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchEditText.getText().toString();
		// isRefreshing 1 makes an empty result show the no-search-result text.
		activity.isRefreshing = 1;
		activity.showProgress = 1;
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleListTask(activity);
		activity.loadTask.execute(0);
	}

}
