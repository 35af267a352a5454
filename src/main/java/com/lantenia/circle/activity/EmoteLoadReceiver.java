/*
 * Redraws CircleMessageActivity's list when the emote-loading-finished broadcast arrives, so rows
 * are rebound once emotes are available.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @see 监听表情加载完成广播接收器
 */
final class EmoteLoadReceiver extends BroadcastReceiver {

	private CircleMessageActivity activity;

	EmoteLoadReceiver(CircleMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.circle.ACTION_LOAD_EMOTE_FINISH".equals(intent.getAction())) {
			activity.adapter.notifyDataSetChanged();
		}
	}

}
