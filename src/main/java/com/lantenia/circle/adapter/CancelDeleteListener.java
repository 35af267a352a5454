/*
 * Listener for the cancel button of the delete dialog; its click does nothing.
 */
package com.lantenia.circle.adapter;

import android.view.View;

// 删除取消响应监听器
final class CancelDeleteListener implements View.OnClickListener {

	CancelDeleteListener(DeleteClickListener owner) {
	}

	@Override
	public void onClick(View v) {
	}

}
