/*
 * Serves as the cancel-button listener of the contact-request dialog built by
 * ContactApplyClickListener; its onClick runs no statements.
 */
package com.lantenia.circle.adapter;

import android.view.View;

/**
 * 申请添加联系人取消发送
 */

final class ContactApplyCancelListener implements View.OnClickListener {

	ContactApplyCancelListener(ContactApplyClickListener parent) {
	}

	@Override
	public final void onClick(View v) {
	}

}
