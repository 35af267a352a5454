/*
 * Handles pull-down refresh on the group list: stamps the current time as the last-updated label,
 * then reloads from page 1.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullDownRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	private ChatGroupListActivity activity;
	PullDownRefreshListener(ChatGroupListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 下拉刷新
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME| DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
		// The label shows the abbreviated date and time from the current clock, and it is set
		// before the load starts.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// 加载数据
		activity.loadTask = new ChatGroupListLoadTask(activity);
		activity.loadTask.execute(0);
	}
}
