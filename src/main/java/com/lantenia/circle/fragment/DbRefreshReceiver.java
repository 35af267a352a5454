/*
 * On the database-refresh broadcast, reloads the chat list of ChatListFragment.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lantenia.circle.util.CircleUtils;

/**
 * 接收通知，刷新数据
 */
final class DbRefreshReceiver extends BroadcastReceiver {
	private ChatListFragment fragment;

	DbRefreshReceiver(ChatListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.service.ACTION_REFRESH_DBREFRESH".equals(intent
				.getAction())) {
			// userId is re-read first, defaulting to 0, so loadChats sees the currently saved
			// user.
			fragment.userId = CircleUtils.getSharedInt(fragment.getActivity(),
					"userId", 0);
			fragment.loadChats();
		}
	}
}
