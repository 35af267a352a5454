package com.lantenia.circle.activity;

import android.view.View;

/**
 * "图片" in the plus popup: closes it and opens the image picker.
 */
final class ClearChatGroupClickListener implements View.OnClickListener {

	private ChatGroupRecordActivity activity;
	ClearChatGroupClickListener(ChatGroupRecordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.popupWindow.dismiss();
		ChatGroupRecordActivity.pickImage(activity);
	}

}
