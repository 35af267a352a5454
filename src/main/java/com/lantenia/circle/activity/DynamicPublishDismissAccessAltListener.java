/*
 * Click handler that first closes the DynamicPublishActivity popup window and then starts picking
 * a picture through its pickPicture method.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class DynamicPublishDismissAccessAltListener implements View.OnClickListener {

	private DynamicPublishActivity publishActivity;

	DynamicPublishDismissAccessAltListener(DynamicPublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public final void onClick(View v) {
		this.publishActivity.popupWindow.dismiss();
		this.publishActivity.pickPicture();
	}
}
