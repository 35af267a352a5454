/*
 * On click, reloads the friend-joined circle list from page one and stores the new task as the
 * activity's loadTask.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @see 重新加载朋友加入的圈子列表的点击事件监听器
 */
final class FriendJoinedClickListener implements View.OnClickListener {

	private CircleListByFriendJoinedActivity activity;

	FriendJoinedClickListener(CircleListByFriendJoinedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTask = new CircleListByFriendJoinedTask(activity);
		activity.loadTask.execute(0);
	}

}
