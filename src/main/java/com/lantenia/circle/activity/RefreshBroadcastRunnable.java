/*
 * Broadcasts ACTION_REFRESH_CONTACT and then ACTION_CHAT_ALL from the main activity. These are two
 * of the three actions AutoLoginTask sends after a successful login.
 */
package com.lantenia.circle.activity;

import android.content.Intent;

/**
 * 发送刷新联系人和聊天的广播
 * @ClassName: RefreshBroadcastRunnable
 */
final class RefreshBroadcastRunnable implements Runnable {
	private CircleMainActivity activity;
	RefreshBroadcastRunnable(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_REFRESH_CONTACT"));
		activity.sendBroadcast(new Intent().setAction("com.lantenia.service.ACTION_CHAT_ALL"));
	}
}
