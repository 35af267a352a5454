/*
 * "No" button of the jump-to-chat dialog that ShareToChatTask shows. It finishes the sharing
 * activity instead of opening the chat.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ShareToChatCancelListener implements View.OnClickListener {
	private ShareToChatTask chatTask;
	ShareToChatCancelListener(ShareToChatTask shareToChatTask) {
		this.chatTask = shareToChatTask;
	}

	@Override
	public final void onClick(View v)
	{
		chatTask.activity.finish();
		chatTask.activity.finish();
	}

}
