/*
 * Finishes the pay history list screen on click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PayHistoryBackClickListener implements View.OnClickListener {
	private PayHistoryListActivity activity;
	
	PayHistoryBackClickListener(PayHistoryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
