/*
 * Reloads the circle list from page one whenever a quit-circle or refresh-circle broadcast
 * arrives, replacing the activity's current loadTask.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @see 圈子列表页面广播接收器
 */
final class CircleListRefreshReceiver extends BroadcastReceiver {

	private CircleListActivity activity;

	CircleListRefreshReceiver(CircleListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.circle.ACTION_QUIT_CIRCLE".equals(intent.getAction())
				|| "com.lantenia.service.ACTION_REFRESH_CIRCLE".equals(intent.getAction())) {
			// Argument 0 makes the task reset pageNo to 1 and replace the list rather than append
			// to it.
			activity.loadTask = new CircleListTask(activity);
			activity.loadTask.execute(0);
		}
	}

}
