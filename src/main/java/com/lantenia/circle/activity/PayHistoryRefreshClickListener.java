/*
 * On click, starts a new PayHistoryAccountTask with argument 0 and stores it as the activity's
 * load task.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PayHistoryRefreshClickListener implements View.OnClickListener {
	private PayHistoryListActivity activity;
	
	PayHistoryRefreshClickListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.loadTask =new PayHistoryAccountTask(activity);
		activity.loadTask.execute(new Integer[] {0});
	}
}
