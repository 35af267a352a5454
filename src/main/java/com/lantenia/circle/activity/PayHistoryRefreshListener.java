/*
 * On pull-to-refresh, cancels the activity's current load task if one exists, then starts and
 * stores a new PayHistoryAccountTask with argument 0.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PayHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private PayHistoryListActivity activity;

	PayHistoryRefreshListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.loadTask != null)
			activity.loadTask.cancel(true);
		activity.loadTask =new PayHistoryAccountTask(activity);
		activity.loadTask.execute(new Integer[] {0});
	}
}
