/*
 * On pull-down refresh, starts a new member load task in mode 0 so the list reloads from page one.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


final class PartyMemberPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private PartyMemberListActivity activity;

	PartyMemberPullRefreshListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
		if (activity.loadTask != null) {
			// Any earlier task is cancelled first, and cancel(true) may interrupt its background
			// request.
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new PartyMemberListTask(activity, (byte) 0);
		activity.loadTask.execute(0);
	}
}
