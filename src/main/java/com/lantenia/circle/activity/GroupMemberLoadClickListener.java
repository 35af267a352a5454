/*
 * On click, starts a new GroupMemberLoadTask with argument 0 and stores it in the activity,
 * replacing the previous reference without cancelling it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class GroupMemberLoadClickListener implements View.OnClickListener {
	private GroupMemberListActivity activity;
	
	GroupMemberLoadClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.memberLoader =new GroupMemberLoadTask(activity, (byte) 0);
		activity.memberLoader.execute(new Integer[] {0});
	}
}
