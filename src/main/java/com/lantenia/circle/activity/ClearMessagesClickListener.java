/*
 * Clears the message records by starting a NoticeDeleteTask with arguments {0, 0}.
 * ConfirmDeleteClickListener starts the same task with a position and an index.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 清除所有的信息 记录
 * @ClassName: ClearMessagesClickListener
 */
final class ClearMessagesClickListener implements View.OnClickListener {
	private CircleMessageActivity activity;
	ClearMessagesClickListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		new NoticeDeleteTask(activity).execute(new Integer[] { 0, 0 });
	}
}
