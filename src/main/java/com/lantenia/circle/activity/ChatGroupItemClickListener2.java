package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

final class ChatGroupItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	private ChatGroupActivity activity;

	ChatGroupItemClickListener2(ChatGroupActivity chatgroup) {
		this.activity = chatgroup;
	}

	/**
	 * Leaves search mode: hides the search results and search bar and shows the normal content
	 * again, refreshed, whichever row was tapped.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.resultListView.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.refreshContent();
		activity.searchLayout.setVisibility(View.GONE);
	}
}
