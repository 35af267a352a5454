/*
 * Runs a search: takes the search box text as the keyword, resets the refresh page via
 * resetRefreshPage(activity, 1) and sets showProgress to 1. It then cancels any running load and
 * starts a reload (mode 0) that uses the new keyword.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class CircleSearchClickListener implements View.OnClickListener {
	private CircleUserCircleActivity activity;
	CircleSearchClickListener(CircleUserCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.keyword = activity.searchEdit.getText().toString();
		CircleUserCircleActivity.resetRefreshPage(activity, 1);
		activity.showProgress = 1;
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new CircleUserCircleTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
