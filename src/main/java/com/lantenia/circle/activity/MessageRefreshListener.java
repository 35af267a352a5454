/*
 * Handles pull-to-refresh on the notice list. It stamps the current date and time as the
 * last-updated label, cancels any existing load task and starts a new NoticeListTask with argument
 * 0.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MessageRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	private CircleMessageActivity activity;
	MessageRefreshListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Show the refresh time
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext()
						, System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
		
		// Do work to refresh the list here.
		if (null != activity.loadTask)
			activity.loadTask.cancel(true);
		activity.loadTask = new NoticeListTask(activity);
		activity.loadTask.execute(new Integer[] { 0 });
	}
}
