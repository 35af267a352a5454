/*
 * Second step of deleting a chat entry: tapping the delete option closes the long-press menu and
 * opens a confirmation dialog. Its confirm button hands the entry to ChatDeleteConfirmListener and
 * its cancel button to DeleteCancelListener.
 */
package com.lantenia.circle.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.model.ChatPolymerModel;
import com.lantenia.circle.widget.CustomAlertDialog;

final class ChatDeleteClickListener implements View.OnClickListener {
	/**
	 * Package-visible because ChatDeleteConfirmListener reaches the fragment's database and user
	 * id through this field.
	 */
	final ChatListFragment fragment;
	private final AlertDialog dialog;
	private final ChatPolymerModel model;
	ChatDeleteClickListener(ChatListFragment fragment,AlertDialog alertdialog, ChatPolymerModel polymerModel) {
		this.fragment = fragment;
		dialog = alertdialog;
		model = polymerModel;
	}

	public final void onClick(View view) {
		dialog.dismiss();
        CustomAlertDialog customDialog = new CustomAlertDialog(fragment.getActivity());
		customDialog.builder(false).setTitle("你是否确定删除记录")
				.setPositiveButton("确定", new ChatDeleteConfirmListener(this,model))
				.setNegativeButton("取消", new DeleteCancelListener(this)).show();
	}
}
