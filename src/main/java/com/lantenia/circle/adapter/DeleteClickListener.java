/*
 * Shows a confirm dialog before a dynamic is deleted, handing the row's bean and position to the
 * confirm listener.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleDynamicBean;
import com.lantenia.circle.widget.CustomAlertDialog;

// 删除响应监听器
final class DeleteClickListener implements View.OnClickListener {

	/**
	 * Package-private so the confirm listener can reach the list adapter through this object.
	 */
	final CircleDynamicAdapter adapter;
	private final CircleDynamicBean bean;
	private final int postion;

	DeleteClickListener(CircleDynamicAdapter adapter, CircleDynamicBean bean, int position) {
		this.adapter = adapter;
		this.bean = bean;
		this.postion = position;
	}

	@Override
	public void onClick(View v) {
		// The dialog uses the adapter's context, so that context must be able to show dialogs.
		CustomAlertDialog dialog = new CustomAlertDialog(adapter.context);
		dialog.builder(false).setTitle("是否确定删除")
				.setPositiveButton("确定", new ConfirmDeleteListener(this, bean, postion))
				.setNegativeButton("取消", new CancelDeleteListener(this)).show();
		}

	}
