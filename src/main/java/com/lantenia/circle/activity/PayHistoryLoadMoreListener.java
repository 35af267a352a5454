/*
 * Loads the next history page when the last row becomes visible, but only while pages remain
 * (pageTotal above currentPage).
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 支付历史列表点击加载更多后的执行动作监听器
 *
 */
final class PayHistoryLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	private PayHistoryListActivity activity;

	PayHistoryLoadMoreListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onLastItemVisible() {
		if(activity.pageTotal > activity.currentPage) {
			// Returning while a task still runs keeps two tasks from each advancing currentPage
			// for a single scroll.
			if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
	        }
			activity.loadTask = new PayHistoryAccountTask(activity);
	        activity.loadTask.execute(new Integer[] {1});
		}
    }
}
