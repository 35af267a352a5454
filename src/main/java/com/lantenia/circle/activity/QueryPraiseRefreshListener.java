package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.k;

final class QueryPraiseRefreshListener implements k<ListView> {
	
	private QueryPraiseListActivity activity;

	QueryPraiseRefreshListener(QueryPraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onRefresh(e<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 
    			DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.h().a(label);
        
        if(activity.loadTask != null) {
        	activity.loadTask.cancel(true);
        }
        activity.loadTask = new QueryPraiseListTask(activity);
        activity.loadTask.execute(new Integer[] {0});
    }
    
}
