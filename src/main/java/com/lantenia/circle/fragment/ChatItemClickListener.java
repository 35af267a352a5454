/*
 * Opens the conversation for a tapped chat summary. Type 2 entries start ChatGroupActivity with
 * the circle's name, id and photo. Type 1 entries start ChatActivity with the other user's id,
 * name and photo. Other types do nothing.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.ChatActivity;
import com.lantenia.circle.activity.ChatGroupActivity;
import com.lantenia.circle.model.ChatPolymerModel;

final class ChatItemClickListener implements AdapterView.OnItemClickListener {
	
	private ChatListFragment fragment;
	
	ChatItemClickListener(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {

		// The position indexes polymerList directly, and that is the same list the adapter was
		// built on, so rows and indexes line up one to one.
		if (fragment.polymerList.get(i).getPolymerType() == 2) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ChatGroupActivity.class);
			intent.putExtra("circleName", fragment.polymerList.get(i).getCircleName());
			intent.putExtra("circleId", fragment.polymerList.get(i).getCircleId());
			intent.putExtra("circleUrl", fragment.polymerList.get(i).getCirclePhoto());
			fragment.startActivity(intent);

		} else if (fragment.polymerList.get(i).getPolymerType() == 1) {
			Intent chatActivity = new Intent();
			chatActivity.setClass(fragment.getActivity(), ChatActivity.class);
			chatActivity.putExtra("targetUserId", fragment.polymerList.get(i).getUserId());
			// The name extra comes from getLastName, whereas the long-press dialog title uses
			// getNickName.
			chatActivity.putExtra("targeNickName", fragment.polymerList.get(i).getLastName());
			chatActivity.putExtra("targePhoto", fragment.polymerList.get(i).getUserPhoto());
			fragment.startActivity(chatActivity);
		}
	}
}
