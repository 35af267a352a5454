/*
 * Toggles the member adapter's manage mode and swaps the button label between two texts.
 * notifyDataSetChanged makes the list redraw its rows in the new mode.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class GroupMemberManageClickListener implements View.OnClickListener {
	private GroupMemberListActivity activity;
	
	GroupMemberManageClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.adapter.isManager) {
			activity.messageView.setText("管理");
			activity.adapter.isManager =false;
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.messageView.setText("取消");
			activity.adapter.isManager =true;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
