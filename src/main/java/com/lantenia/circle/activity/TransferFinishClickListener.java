/*
 * Closes the TransferActivity it was built with on click, without setting a result of its own.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class TransferFinishClickListener implements android.view.View.OnClickListener {

	private TransferActivity	activity;

	TransferFinishClickListener(TransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
