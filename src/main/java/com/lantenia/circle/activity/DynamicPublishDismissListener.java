/*
 * Click handler that only closes the DynamicPublishActivity popup window and changes nothing else.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DynamicPublishDismissListener implements View.OnClickListener {

	private DynamicPublishActivity publishActivity;

	DynamicPublishDismissListener(DynamicPublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public final void onClick(View v) {
		this.publishActivity.popupWindow.dismiss();
	}
}
