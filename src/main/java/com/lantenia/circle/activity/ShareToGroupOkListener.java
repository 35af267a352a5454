/*
 * "Yes" button of the jump-to-group-chat dialog. It opens ChatGroupActivity for the circle the
 * share went to, with the name, id and image url that ShareToGroupTask stored, then finishes the
 * sharing activity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class ShareToGroupOkListener implements View.OnClickListener {
	private ShareToGroupTask shareTask;
	ShareToGroupOkListener(ShareToGroupTask shareToGroupTask) {
		this.shareTask = shareToGroupTask;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(shareTask.activity, ChatGroupActivity.class);
		intent.putExtra("circleName", shareTask.circleName);
		// circleId is kept as a String and parsed here; text that is not numeric throws
		// NumberFormatException.
		intent.putExtra("circleId", Integer.parseInt(shareTask.circleId));
		intent.putExtra("circleUrl", shareTask.circleUrl);
		shareTask.activity.startActivity(intent);
		shareTask.activity.finish();
	}

}
