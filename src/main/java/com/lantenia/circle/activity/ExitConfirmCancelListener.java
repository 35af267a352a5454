/*
 * Negative-button handler of the exit confirmation dialog; its click does nothing, and the
 * constructor argument is discarded.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ExitConfirmCancelListener implements View.OnClickListener {
	
	ExitConfirmCancelListener(ExitConfirmDialogListener exitDialogListener) {
	}
	@Override
	public final void onClick(View v) {
	}
}
