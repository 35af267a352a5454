/*
 * Negative button handler for the share-to-circle dialog; a click does nothing.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ShareCircleCancelListener implements View.OnClickListener {
	ShareCircleCancelListener(ShareCircleItemClickListener parent) {
	}

	@Override
	public void onClick(View v) {

	}
}
