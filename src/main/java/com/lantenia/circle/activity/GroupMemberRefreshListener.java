package com.lantenia.circle.activity;

final class GroupMemberRefreshListener implements com.handmark.pulltorefresh.library.i {
	private GroupMemberListActivity activity;

	GroupMemberRefreshListener(GroupMemberListActivity ctx) {
		this.activity = ctx;
	}

	@Override
	public void a() {
		// Load the next page only while more pages remain.
		if (activity.totalCount > activity.currentPage) {
			if (activity.memberLoader != null) {
				activity.memberLoader.cancel(true);
			}
			activity.memberLoader = new GroupMemberLoadTask(activity, (byte) 0);
			activity.memberLoader.execute(1);
		}
	}

}
