/*
 * "Yes" button of the jump-to-chat dialog. It opens ChatActivity for the user the share went to,
 * with the id, nickname and photo that ShareToChatTask stored, then finishes the sharing activity.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class ShareToChatOkListener implements View.OnClickListener {
	private ShareToChatTask chatTask;
	ShareToChatOkListener(ShareToChatTask chatTask) {
		this.chatTask = chatTask;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(chatTask.activity,ChatActivity.class);
		// targetUserId is kept as a String, so parseInt throws NumberFormatException if it is not
		// numeric.
		intent.putExtra("targetUserId",Integer.parseInt(chatTask.targetUserId));
		intent.putExtra("targeNickName", chatTask.targetNickName);
		intent.putExtra("targePhoto", chatTask.targetPhoto);
		chatTask.activity.startActivity(intent);
		chatTask.activity.finish();
	}

}
