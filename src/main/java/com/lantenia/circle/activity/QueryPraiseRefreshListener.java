/*
 * Handles pull-down refresh of the like list: it sets the last-updated label to the current date
 * and time, then starts a mode-0 task that reloads from page 1.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


final class QueryPraiseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	private QueryPraiseListActivity activity;

	QueryPraiseRefreshListener(QueryPraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 
    			DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        
        // Cancelling first stops an older page load from delivering its result after the refresh,
        // because a cancelled AsyncTask calls onCancelled instead of onPostExecute.
        if(activity.loadTask != null) {
        	activity.loadTask.cancel(true);
        }
        activity.loadTask = new QueryPraiseListTask(activity);
        activity.loadTask.execute(new Integer[] {0});
    }
    
}
