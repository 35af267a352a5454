/*
 * Opens the chat screen for a tapped group, passing its name, id and photo as extras read from the
 * activity's chatGroups list.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ChatGroupItemClickListener3 implements AdapterView.OnItemClickListener{
	private ChatGroupListActivity activity;
	ChatGroupItemClickListener3(ChatGroupListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		Intent intent = new Intent();
		intent.setClass(activity,ChatGroupActivity.class);
		// The list position is one ahead of the chatGroups index, so tapping position 1 reads
		// element 0.
		intent.putExtra("circleName",activity.chatGroups.get(position - 1).getCircleName());
		intent.putExtra("circleId",activity.chatGroups.get(position - 1).getCircleId());
		intent.putExtra("circleUrl",activity.chatGroups.get(position - 1).getCirclePhoto());
		activity.startActivity(intent);
	}
}
