/*
 * Handles pull-down refresh on the package list by reloading it from page 1.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


/**
 * 选择套餐页面内拉动列表下拉刷新的监听器
 *
 */
final class PayPackageListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	private PayPackageListActivity activity;

	PayPackageListRefreshListener(PayPackageListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Builds the label from the current time and date in abbreviated form, formatted for the
		// device's locale and settings.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 
    			DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Mode 0 resets currentPage to 1, and when the result arrives the list and the selected
		// index are cleared.
		PayPackageListTask mPayPackageTask = new PayPackageListTask(activity);
        mPayPackageTask.execute(new Integer[] {0});
    }

}
