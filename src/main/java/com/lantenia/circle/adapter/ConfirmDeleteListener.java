/*
 * Confirm-button listener of the delete dialog that starts deletion of one dynamic.
 */
package com.lantenia.circle.adapter;

import android.view.View;

import com.lantenia.circle.bean.CircleDynamicBean;

// 删除确定响应监听器
final class  ConfirmDeleteListener implements View.OnClickListener {

	private final CircleDynamicBean bean;
	private final int postion;
	private DeleteClickListener parent;
	
	ConfirmDeleteListener(DeleteClickListener owner , CircleDynamicBean d, int position) {
		this.parent = owner;
		this.bean = d;
		this.postion = position;
	}

	@Override
	public void onClick(View v) {
		// Runs the delete task on the list adapter with the dynamic id and the row position
		// captured when the row was bound.
		new DeleteDynamicTask(parent.adapter).execute(bean.getDynamicId(),postion);
	}
}
