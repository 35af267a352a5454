/*
 * Opens the delete dialog for a long-pressed notice, passing its noticeId and its index in
 * messages.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 提供长按请求到相应方案
 * @ClassName: MessageItemLongClickListener
 */
final class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private CircleMessageActivity activity;
	MessageItemLongClickListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Uses position - 1 in the same way as item clicks, so position 3 passes messages.get(2)
		// and index 2. Returning true consumes the press.
		CircleMessageActivity.showDeleteDialog(activity, activity.messages
				.get(position - 1).getNoticeId(), position - 1);
		return true;
	}
}
