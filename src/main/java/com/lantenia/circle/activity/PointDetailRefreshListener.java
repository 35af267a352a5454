/*
 * On pull-to-refresh, shows the current date and time as the last-updated label and reloads the
 * point records from the first page.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


/**
 * @功能 刷新纪录事件
 * 
 */
final class PointDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private UserPointaDetailActivity activity;

	PointDetailRefreshListener(UserPointaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label has both date and time, and FORMAT_ABBREV_ALL shortens its month and weekday
		// names.
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Mode 0 resets pageNo to 1 and replaces the list. The task itself stops the refresh
		// animation through onRefreshComplete.
		activity.loadTask = new UserScoreListTask(activity, (byte) 0);
		activity.loadTask.execute(new Integer[] { 0 });
	}

}
