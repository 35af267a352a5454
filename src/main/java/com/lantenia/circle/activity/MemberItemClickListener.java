/*
 * Opens a member's profile from the settings grid, passing the member's id, nickname and photo
 * taken from the activity's memberList.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener implements AdapterView.OnItemClickListener{
	private ChatGroupDetailActivity activity;
	MemberItemClickListener(ChatGroupDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		Intent intent=new Intent();
		intent.setClass(activity,UserInfoActivity.class);
		// Grid positions index memberList directly, with no header offset; memberList is set when
		// the settings page loads members.
		intent.putExtra("userId",activity.memberList.get(position).getUserId());
		intent.putExtra("nickName",activity.memberList.get(position).getNickName());
		intent.putExtra("headUrl",activity.memberList.get(position).getUserPhoto());
		activity.startActivity(intent);
	}
}
