/*
 * Each click starts a new FriendReleaseTask with no arguments. The task reads the contact id from
 * the activity itself.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class LocalFriendInforClickListener implements View.OnClickListener {
	private LocalFriendInforActivity activity;

	LocalFriendInforClickListener(LocalFriendInforActivity ctx) {
		super();
		this.activity = ctx;
	}

	@Override
	public void onClick(View v) {
		new FriendReleaseTask(activity, (byte) 0).execute();
	}
}
