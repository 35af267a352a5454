/*
 * Closes the group member list screen on click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class GroupMemberBackClickListener implements View.OnClickListener {
	private GroupMemberListActivity activity;
	
	GroupMemberBackClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
