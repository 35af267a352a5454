/*
 * Reloads the point records from the first page on click. Mode 0 makes UserScoreListTask reset
 * pageNo to 1 and replace the list, and the task is kept in the activity's loadTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @功能 重新加载
 * 
 */
final class PointDetailLoadClickListener implements View.OnClickListener {

	private UserPointaDetailActivity activity;

	PointDetailLoadClickListener(UserPointaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadTask = new UserScoreListTask(activity, (byte) 0);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
