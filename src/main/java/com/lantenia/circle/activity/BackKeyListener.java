/*
 * Closes the main activity's popup when the back key is pressed on the view this listener is
 * attached to.
 */
package com.lantenia.circle.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 监听返回键
 * @ClassName: BackKeyListener
 */
final class BackKeyListener implements View.OnKeyListener {
	private CircleMainActivity activity;
	BackKeyListener(CircleMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN handles each press once rather than again on release.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			CircleMainActivity.dismissPopup(activity);
		}
		// Returning false leaves the key unconsumed, so normal back handling still runs.
		return false;
	}

}
