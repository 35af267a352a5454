/*
 * Takes the search box text as the keyword, resets the refresh page through CircleSearchActivity,
 * cancels any earlier search, and starts a new search with the progress dialog.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @see 搜索圈子按钮点击事件监听器
 */
final class SearchButtonListener implements View.OnClickListener {

	private CircleSearchActivity activity;

	SearchButtonListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchKeyword = activity.searchEdit.getText().toString();
		CircleSearchActivity.resetRefreshPage(activity, 1);
		activity.showProgress = 1;
		if (activity.searchTask != null) {
			activity.searchTask.cancel(true);
		}
		activity.searchTask = new CircleSearchTask(activity);
		activity.searchTask.execute(0);
	}

}
