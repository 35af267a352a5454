/*
 * On pull-to-refresh, stamps the header with the current time and reloads the circle list from
 * page one without the progress dialog.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * @see 刷新监听器
 */
final class InterestPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private CircleListActivity activity;

	InterestPullRefreshListener(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The date and time are abbreviated and follow the device locale, and they show as the
		// header's last-updated label.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.showProgress = 0;
		activity.loadTask = new CircleListTask(activity);
		activity.loadTask.execute(0);
	}

}
