package com.lantenia.circle.activity;

import android.widget.ListView;

final class PayHistoryRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
	private PayHistoryListActivity activity;

	PayHistoryRefreshListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		if (activity.loadTask != null)
			activity.loadTask.cancel(true);
		activity.loadTask =new PayHistoryAccountTask(activity);
		activity.loadTask.execute(new Integer[] {0});
	}
}
