/*
 * Opens UserInfoActivity for a tapped contact, passing the user id, nickname and photo under the
 * keys "userId", "nickName" and "headUrl", with "isFriend" fixed at 1. The row is read from
 * ContactFragment's static contactList rather than from the fragment instance.
 */
package com.lantenia.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantenia.circle.activity.UserInfoActivity;

/**
 * 点击事件
 *
 */
final class UserInfoItemClickListener implements AdapterView.OnItemClickListener{

	private ContactFragment fragment;
	UserInfoItemClickListener(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), UserInfoActivity.class);
        // Positions are one ahead of the list because of a header row, so position 1 reads
        // contactList element 0; each of the three lookups uses the same offset.
        intent.putExtra("userId", ContactFragment.contactList.get(position - 1)
                .getUserId());
        intent.putExtra("nickName", ContactFragment.contactList.get(position - 1)
                .getNickName());
        intent.putExtra("headUrl", ContactFragment.contactList.get(position - 1)
                .getUserPhoto());
        intent.putExtra("isFriend",1);
        fragment.startActivity(intent);	
	}

}
