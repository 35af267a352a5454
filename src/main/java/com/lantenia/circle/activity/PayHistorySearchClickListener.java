/*
 * Starts a fresh history search from the search box text: it sets pageIndex to 1, stores the
 * keyword and runs a new mode-0 task from page 1.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 支付历史搜索点击事件监听器。
 *
 */
final class PayHistorySearchClickListener implements View.OnClickListener {
	
	private PayHistoryListActivity activity;

	PayHistorySearchClickListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		activity.pageIndex = 1;
		activity.keyword = activity.searchEdit.getText().toString();
		if (activity.loadTask != null) {
			// Cancels with interruption so the new search replaces any load in flight; a cancelled
			// AsyncTask does not reach onPostExecute.
			activity.loadTask.cancel(true);
        }
		activity.loadTask = new PayHistoryAccountTask(activity);
        activity.loadTask.execute(new Integer[] {0});
    }
}
