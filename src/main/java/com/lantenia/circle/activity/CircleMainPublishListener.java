/*
 * Opens the dynamic-publishing screen, then dismisses the main screen's popup, leaving the main
 * screen running underneath.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

final class CircleMainPublishListener implements View.OnClickListener {

	private CircleMainActivity activity;

	CircleMainPublishListener(CircleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), DynamicPublishActivity.class);

		activity.startActivity(intent);
		CircleMainActivity.dismissPopup(activity);
	}
}
