package com.lantenia.circle.activity;

import android.view.View;

/**
 * 清空聊天记录
 * @ClassName: ClearChatGroupClickListener
 */
final class ClearChatGroupClickListener implements View.OnClickListener {

	private ChatGroupRecordActivity activity;
	ClearChatGroupClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}
	/**
	 * The popup is closed first so the clear-history confirmation opens without it.
	 */
	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.onDialogButtonDeleteListener();
	}

}
