/*
 * Click handler that starts a new DynamicListTask in reload mode (0) and keeps it in
 * activity.loadTask, without cancelling an earlier task.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DynamicRefreshClickListener implements View.OnClickListener {
	private DynamicActivity activity;
	DynamicRefreshClickListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.loadTask = new DynamicListTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
