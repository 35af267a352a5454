/*
 * Launches the QR capture screen for a result with request code 0, which the main activity
 * receives in its result callback. It then dismisses the menu popup.
 */
package com.lantenia.circle.activity;

import android.content.Intent;
import android.view.View;

/**
 * 二维码扫描事件
 * @ClassName: ScanClickListener
 */
final class ScanClickListener implements View.OnClickListener {
	private CircleMainActivity activity;
	ScanClickListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.startActivityForResult(new Intent(activity.getApplicationContext(),
	            CaptureActivity.class),0);
		CircleMainActivity.dismissPopup(activity);
	}
}
