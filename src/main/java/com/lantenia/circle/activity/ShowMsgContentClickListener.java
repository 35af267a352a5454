/*
 * Dialog option that copies a chat message. The content is passed through
 * ActivityUtils.toPlainText and set on the activity's clipboardManager, and then the dialog is
 * dismissed.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatGroupMsgModel;
import com.lantenia.circle.util.ActivityUtils;

final class ShowMsgContentClickListener implements View.OnClickListener {
	private final ChatGroupMsgModel msg;
	private final AlertDialog dialog;
	private ChatGroupActivity activity;

	ShowMsgContentClickListener(final ChatGroupActivity activity,
								ChatGroupMsgModel msg, AlertDialog dialog) {
		this.activity = activity;
		this.msg = msg;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.clipboardManager.setText(ActivityUtils.toPlainText(msg.getMsgContent()));
		dialog.dismiss();
	}
}
