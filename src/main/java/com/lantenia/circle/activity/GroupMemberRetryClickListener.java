/*
 * On click, cancels any running member loader and starts a new one with argument 0, so only the
 * newest task delivers results.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class GroupMemberRetryClickListener implements View.OnClickListener {
	private GroupMemberListActivity activity;
	
	GroupMemberRetryClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.memberLoader != null)
			activity.memberLoader.cancel(true);
		activity.memberLoader =new GroupMemberLoadTask(activity, (byte) 0);
		activity.memberLoader.execute(new Integer[] {0});
	}
}
