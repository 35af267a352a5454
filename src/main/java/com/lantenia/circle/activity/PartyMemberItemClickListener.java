/*
 * Opens UserInfoActivity for a tapped party member and passes the member's user id, nickname and
 * photo URL as extras.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class PartyMemberItemClickListener implements OnItemClickListener {

	private PartyMemberListActivity activity;

	PartyMemberItemClickListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity, UserInfoActivity.class);
		// The clicked position is shifted down by one before indexing members, so row 1 reads
		// members.get(0).
		intent.putExtra("userId", activity.members.get(position - 1).getUserId());
		intent.putExtra("nickName", activity.members.get(position - 1).getNickName());
		intent.putExtra("headUrl", activity.members.get(position - 1).getUserPhoto());
		activity.startActivity(intent);
	}

}
