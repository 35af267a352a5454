/*
 * Handles a tap on a theme's delete label by opening a confirmation dialog. Its confirm button
 * starts the deletion through ConfirmDeleteListener2, and its cancel button is bound to
 * CancelDeleteListener2.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleThemeBean;
import com.lantenia.circle.widget.CustomAlertDialog;

final class DeleteClickListener2 implements View.OnClickListener {
	private final CircleThemeBean bean;
	/**
	 * Package-visible so ConfirmDeleteListener2 can pass this adapter on to the delete task.
	 */
	final ThemeAdapter adapter;
	private final int position;

	DeleteClickListener2(ThemeAdapter adapter, CircleThemeBean theme, int position) {
	     this.adapter = adapter;
		bean = theme;
		this.position = position;
	}

	public final void onClick(View view) {
		new CustomAlertDialog(adapter.context).builder(false)
	       .setTitle("是否确定删除")
	       .setPositiveButton("确定", new ConfirmDeleteListener2(this, bean, position))
	       .setNegativeButton("取消", new CancelDeleteListener2(this))
	       .show();
	}
}
