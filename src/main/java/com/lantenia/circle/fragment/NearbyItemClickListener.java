/*
 * Opens the user profile screen for a tapped nearby person, passing that person's id, nickname and
 * photo.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.UserInfoActivity;

final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
	
	private NearbyPeopleFragment fragment;
	
	NearbyItemClickListener(NearbyPeopleFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public final  void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		// Nothing happens while the list is empty.
		if (!fragment.nearbyList.isEmpty()) {
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), UserInfoActivity.class);
            // The list position is offset by one: position 1 reads nearbyList index 0, and
            // position 2 reads index 1.
            intent.putExtra("userId", fragment.nearbyList.get(i -1).getUserId());
            intent.putExtra("nickName", fragment.nearbyList.get(i -1).getNickName());
            intent.putExtra("headUrl",fragment.nearbyList.get(i- 1).getUserPhoto());
			fragment.startActivity(intent);
		}
	}
}
