/*
 * When the last list item becomes visible, requests the next page of members in mode 1, but only
 * while more pages remain.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PartyMemberLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private PartyMemberListActivity activity;

	PartyMemberLoadMoreListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// 还有下一页时继续加载
		if (activity.pageCount > activity.pageNo) {
			// A load that is still running is left alone, so two requests never overlap here;
			// example: pageCount 5 and pageNo 2 start a load of page 3.
			if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			activity.loadTask = new PartyMemberListTask(activity, (byte) 0);
			activity.loadTask.execute(1);
		}
	}
}
