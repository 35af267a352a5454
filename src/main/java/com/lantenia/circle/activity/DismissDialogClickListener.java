/*
 * Closes the group record activity's popup window on click. The field is read at click time, so
 * the popup that is open then is the one that closes.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 隐藏当前对话框
 * @ClassName: DismissDialogClickListener
 */
final class DismissDialogClickListener implements View.OnClickListener {

	private ChatGroupRecordActivity activity;
	DismissDialogClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
