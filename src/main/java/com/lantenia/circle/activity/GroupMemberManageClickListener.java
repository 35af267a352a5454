package com.lantenia.circle.activity;

import android.view.View;

final class GroupMemberManageClickListener implements View.OnClickListener {
	private GroupMemberListActivity activity;
	
	GroupMemberManageClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.adapter.editMode) {
			activity.messageView.setText("管理");
			activity.adapter.editMode =false;
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.messageView.setText("取消");
			activity.adapter.editMode =true;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
