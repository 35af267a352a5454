/*
 * Copies a chat message's text to the activity's clipboard and closes the menu dialog.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.util.ActivityUtils;

final class CopyMessageClickListener implements View.OnClickListener {

	private ChatGroupRecordActivity activity;
	
	private final ChatGroupMsgModel message;
	private final AlertDialog dialog;
	CopyMessageClickListener(ChatGroupRecordActivity activity, ChatGroupMsgModel message,
			final AlertDialog dialog) {
		this.activity = activity;
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The content passes through ActivityUtils.formatMessageText first, so the clipboard
		// receives the formatted text rather than the raw stored content. The dialog is dismissed
		// only after the copy.
		activity.clipboardManager.setText(ActivityUtils.formatMessageText(message
				.getMsgContent()));
		dialog.dismiss();
	}
}
