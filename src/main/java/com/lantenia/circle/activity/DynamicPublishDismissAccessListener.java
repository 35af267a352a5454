/*
 * Click handler that first closes the DynamicPublishActivity popup window and then starts taking a
 * photo through its takePhoto method.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DynamicPublishDismissAccessListener implements View.OnClickListener {

	private DynamicPublishActivity publishActivity;

	DynamicPublishDismissAccessListener(DynamicPublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public final void onClick(View v) {
		this.publishActivity.popupWindow.dismiss();
		this.publishActivity.takePhoto();
	}
}
