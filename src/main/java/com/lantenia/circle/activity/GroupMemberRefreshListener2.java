package com.lantenia.circle.activity;

import android.widget.ListView;

final class GroupMemberRefreshListener2 implements com.handmark.pulltorefresh.library.k<ListView> {
	private GroupMemberListActivity activity;
	
	GroupMemberRefreshListener2(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		if (activity.memberLoader != null)
			activity.memberLoader.cancel(true);
		activity.memberLoader =new GroupMemberLoadTask(activity, (byte) 0);
		activity.memberLoader.execute(new Integer[] {0});
	}
}
