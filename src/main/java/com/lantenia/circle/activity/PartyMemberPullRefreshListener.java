package com.lantenia.circle.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.k;

final class PartyMemberPullRefreshListener implements k<ListView> {

	private PartyMemberListActivity activity;

	PartyMemberPullRefreshListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(e<ListView> refreshView) { // 下拉刷新
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new PartyMemberListTask(activity, (byte) 0);
		activity.loadTask.execute(0);
	}
}
