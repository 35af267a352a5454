/*
 * Handles pull-to-refresh on the circle search list: it stamps the pull header with the current
 * date and time, then reloads the first page.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


final class CircleSearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private CircleSearchActivity activity;

	CircleSearchRefreshListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 刷新标签日期
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// A zero showProgress makes CircleSearchTask skip its progress dialog.
		activity.showProgress = 0;
		// 请求后台
		activity.searchTask = new CircleSearchTask(activity, (byte) 0);
		// Mode 0 resets pageNo to 1 and replaces the list instead of appending.
		activity.searchTask.execute(0);
		
	}
}
