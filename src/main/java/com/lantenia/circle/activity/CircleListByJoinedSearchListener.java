/*
 * Searches joined circles: copies the search box text into the activity's keyword, cancels any
 * running load and reloads from page 1.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleListByJoinedSearchListener implements View.OnClickListener {
	private CircleListByJoinedActivity activity;

	CircleListByJoinedSearchListener(CircleListByJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyword must be set before the task starts because the background call reads it.
		activity.keyword = activity.searchInput.getText().toString();
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleListByJoinedTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
