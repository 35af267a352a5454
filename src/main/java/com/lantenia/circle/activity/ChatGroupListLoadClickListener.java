/*
 * Click handler that starts a fresh load task in mode 0, which resets the group list to page 1.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ChatGroupListLoadClickListener implements View.OnClickListener{
	private ChatGroupListActivity activity;
	ChatGroupListLoadClickListener(ChatGroupListActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		activity.loadTask = new ChatGroupListLoadTask(activity);
		activity.loadTask.execute(0);
	}
}
