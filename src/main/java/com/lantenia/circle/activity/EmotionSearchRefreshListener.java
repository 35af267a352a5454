/*
 * On pull-to-refresh, stamps the header with the current date and time and reloads the first page
 * without the progress dialog.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class EmotionSearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private EmotionSearchActivity activity;
	
	EmotionSearchRefreshListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// DateUtils formats the date and time in abbreviated form for the device's locale.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);  
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.showProgress =0;
        // Replaces the stored loader without cancelling the previous one.
        activity.dataLoader =new EmotionSearchLoadTask(activity, (byte) 0);
        activity.dataLoader.execute(new Integer[] {0});
	}
}
