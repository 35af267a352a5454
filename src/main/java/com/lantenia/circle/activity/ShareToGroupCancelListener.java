/*
 * "No" button of ShareToGroupTask's jump-to-group-chat dialog. It finishes the sharing activity
 * without opening the group chat.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ShareToGroupCancelListener implements View.OnClickListener {
	private ShareToGroupTask shareTask;
	ShareToGroupCancelListener(ShareToGroupTask shareToGroupTask) {
		this.shareTask = shareToGroupTask;
	}

	@Override
	public final void onClick(View v)
	{
		shareTask.activity.finish();
	}

}
