/*
 * Reloads the first page of circle search results whenever a broadcast arrives with the
 * quit-circle or refresh-circle action.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CircleSearchRefreshReceiver extends BroadcastReceiver {
	private CircleSearchActivity activity;

	private CircleSearchRefreshReceiver(CircleSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	CircleSearchRefreshReceiver(CircleSearchActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.circle.ACTION_QUIT_CIRCLE".equals(intent.getAction())
				|| "com.lantenia.service.ACTION_REFRESH_CIRCLE".equals(intent
						.getAction())) {
			// 请求后台加载圈子列表
			activity.searchTask = new CircleSearchTask(activity, (byte) 0);
			// Mode 0 replaces the list; showProgress is left unchanged, so a dialog appears if it
			// is nonzero.
			activity.searchTask.execute(0);
		}
	}
}
