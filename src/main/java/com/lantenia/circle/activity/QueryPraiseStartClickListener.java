/*
 * Starts the first load of the like list from page 1 on click, storing the task so the refresh and
 * load-more listeners can cancel or check it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class QueryPraiseStartClickListener implements View.OnClickListener {
	
	private QueryPraiseListActivity activity;
	
	QueryPraiseStartClickListener(QueryPraiseListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		activity.loadTask = new QueryPraiseListTask(activity);
        activity.loadTask.execute(new Integer[] {0});
    }
}
