/*
 * On a quit-circle broadcast, puts the circle detail page back into its not-joined state: the join
 * button shows its join label again, joinState becomes 0, and the group, group-chat and both
 * publish buttons are hidden.
 */
package com.lantenia.circle.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * @see 改变圈子详情页面状态接收器
 */
final class QuitCircleReceiver extends BroadcastReceiver {

	private CircleDetailActivity activity;

	QuitCircleReceiver(CircleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.lantenia.circle.ACTION_QUIT_CIRCLE".equals(intent.getAction())) {
			activity.joinButton.setText("加入圈子");
			activity.joinState = 0;
			activity.groupButton.setVisibility(View.GONE);
			activity.joinButton.setVisibility(View.VISIBLE);
			activity.joinGroupChatButton.setVisibility(View.GONE);
			activity.publishButton.setVisibility(View.GONE);
			activity.publishActivityButton.setVisibility(View.GONE);
		}
	}

}
