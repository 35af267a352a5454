/*
 * Reloads the user's balance and score whenever the refresh-user-info action is broadcast. It
 * ignores every other action.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserInfoRefreshReceiver extends BroadcastReceiver {

	private UserPointActivity activity;
	
	UserInfoRefreshReceiver(UserPointActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// A new task is built each time, because an AsyncTask instance can be executed only once.
		if("com.lantenia.service.ACTION_REFRESH_USERINFOR".equals(intent.getAction())) {//获取用户余额与积分
			activity.sourceTask = new UserWealthTask(activity);
			activity.sourceTask.execute();
		}
	}

}
