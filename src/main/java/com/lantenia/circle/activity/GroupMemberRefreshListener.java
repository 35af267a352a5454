package com.lantenia.circle.activity;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next member page when the last list item becomes visible.
 */
final class GroupMemberRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private GroupMemberListActivity activity;

	GroupMemberRefreshListener(GroupMemberListActivity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onLastItemVisible() {
		// Load the next page only while more pages remain.
		if (activity.pageCount > activity.currentPage) {
			// A load that is still running keeps its page; it is not cancelled for another.
			if (activity.memberLoader != null
					&& activity.memberLoader.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			// Example: pageCount 5 and currentPage 4 starts one load for page 5; at page 5 nothing
			// further loads.
			activity.memberLoader = new GroupMemberLoadTask(activity, (byte) 0);
			activity.memberLoader.execute(1);
		}
	}

}
