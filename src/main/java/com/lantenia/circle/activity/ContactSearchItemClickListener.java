/*
 * Opens the user info screen for a tapped contact in the search results, passing its user id and
 * nickname.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {
	private ContactSearchActivity activity;

	ContactSearchItemClickListener(ContactSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long arg3) {
		// 跳转到用户信息界面
		Intent intent = new Intent();
		intent.setClass(activity, UserInfoActivity.class);
		// The row position is reduced by one before indexing contacts, so row 1 is the first
		// contact.
		intent.putExtra("userId", activity.contacts.get(position - 1)
				.getUserId());
		intent.putExtra("nickName", activity.contacts.get(position - 1)
				.getNickName());

		// headUrl is added only when the photo is non-empty; otherwise the extra is absent.
		if (!TextUtils.isEmpty(activity.contacts.get(position - 1).getUserPhoto())) {
			intent.putExtra("headUrl", activity.contacts.get(position - 1)
					.getUserPhoto());
		}
		activity.startActivity(intent);

	}
}
