/*
 * On pull-to-refresh, cancels any running member loader and starts a new one with argument 0.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class GroupMemberRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	private GroupMemberListActivity activity;
	
	GroupMemberRefreshListener2(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// cancel(true) keeps the older task's onPostExecute from running, so it cannot overwrite
		// the newer result.
		if (activity.memberLoader != null)
			activity.memberLoader.cancel(true);
		activity.memberLoader =new GroupMemberLoadTask(activity, (byte) 0);
		activity.memberLoader.execute(new Integer[] {0});
	}
}
