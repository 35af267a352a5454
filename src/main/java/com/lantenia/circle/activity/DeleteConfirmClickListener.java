/*
 * Opens a second dialog asking the user to confirm deletion of a notice, then closes the first
 * dialog. The positive button runs ConfirmDeleteClickListener with the stored position and index,
 * and the negative button gets CancelClickListener.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.widget.CustomAlertDialog;

/**
 * 弹出删除确认对话框
 * @ClassName: DeleteConfirmClickListener
 */
final class DeleteConfirmClickListener implements View.OnClickListener {

	private final int position;
	private final int index;
	private final AlertDialog dialog;
	/**
	 * Package-visible so that ConfirmDeleteClickListener can reach the activity through this
	 * listener.
	 */
	final CircleMessageActivity activity;
	
	DeleteConfirmClickListener(CircleMessageActivity activity,
			final AlertDialog dialog, final int tag_position,
			final int tag_index) {
		this.activity = activity;
		this.dialog = dialog;
		this.position = tag_position;
		this.index = tag_index;
	}

	@Override
	public final void onClick(View v) {
		new CustomAlertDialog(activity)
				.builder(false)
				.setTitle("你是否确定删除该信息")
				.setPositiveButton("确定",
						new ConfirmDeleteClickListener(this,position,index))
				.setNegativeButton("取消", new CancelClickListener(this))
				.show();
		// The original dialog is closed right after the confirmation is shown.
		dialog.dismiss();
	}
}
