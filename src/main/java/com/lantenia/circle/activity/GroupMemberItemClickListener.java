/*
 * Opens UserInfoActivity for a tapped member of the group list. It passes userId, nickName and
 * headUrl extras taken from the activity's members list.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.bean.PartyMemberBean;

final class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
	private GroupMemberListActivity activity;

	GroupMemberItemClickListener(GroupMemberListActivity ctx) {
		this.activity = ctx;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has a header row, so positions are shifted by one.
		Intent intent = new Intent();
		intent.setClass(activity, UserInfoActivity.class);
		// For example, position 1, the first member row, reads members index 0.
		intent.putExtra("userId", ((PartyMemberBean) activity.members.get(position - 1)).getUserId());
		intent.putExtra("nickName", ((PartyMemberBean) activity.members.get(position - 1)).getNickName());
		intent.putExtra("headUrl", ((PartyMemberBean) activity.members.get(position - 1)).getUserPhoto());
		activity.startActivity(intent);
	}

}
