/*
 * Close button handler whose only action is finishing the SosCallConfirm screen it holds.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class SosConfirmCloseListener implements OnClickListener {

	private SosCallConfirm activity;

	SosConfirmCloseListener(SosCallConfirm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
