/*
 * Closes the waiting screen when the bound view is clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * @功能 点击返回
 * 
 */
final class WaitBackClickListener implements View.OnClickListener {

	private WaitActivity activity;

	WaitBackClickListener(WaitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
