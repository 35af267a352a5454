/*
 * Reloads ChatListFragment's summary list from the database whenever an ACTION_CHAT_ALL broadcast
 * arrives. It runs the same query and visibility switch as loadChats, except that it changes
 * visibility before refilling the list. It reads the fragment's dbUtils, userId, list and adapter
 * directly.
 */
package com.lantenia.circle.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantenia.circle.model.ChatPolymerModel;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.List;

final class ChatRefreshReceiver extends BroadcastReceiver {

	private ChatListFragment fragment;

	private ChatRefreshReceiver(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	public final void onReceive(Context context, Intent intent) {
		// Any failure, such as a missing dbUtils or view, is caught and only logged.
		try {
			if ("com.lantenia.service.ACTION_CHAT_ALL".equals(intent.getAction())) {
				List<ChatPolymerModel> tmpPolymerList = fragment.dbUtils
						.findAll(Selector.from(ChatPolymerModel.class)
								.where("recordUserId", "=", fragment.userId)
								.orderBy("updateTime", true));
				if (tmpPolymerList == null || tmpPolymerList.size() == 0) {
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyView.setVisibility(View.VISIBLE);
				} else {
					fragment.listView.setVisibility(View.VISIBLE);
					fragment.emptyView.setVisibility(View.GONE);
					fragment.polymerList.clear();
					fragment.polymerList.addAll(tmpPolymerList);
					fragment.adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-visible entry point because the one-argument constructor is private; the byte
	 * argument is ignored.
	 */
	ChatRefreshReceiver(ChatListFragment chatlistfragment, byte byte0) {
		this(chatlistfragment);
	}
}
