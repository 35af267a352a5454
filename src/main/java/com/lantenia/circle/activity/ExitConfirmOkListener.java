/*
 * Positive-button handler of the exit dialog; it finishes the LoginActivity held by the
 * ExitConfirmDialogListener that created it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ExitConfirmOkListener implements View.OnClickListener {

	private ExitConfirmDialogListener exitDialogListener;

	ExitConfirmOkListener(ExitConfirmDialogListener exitDialogListener) {
		this.exitDialogListener = exitDialogListener;
	}

	@Override
	public final void onClick(View v) {
		this.exitDialogListener.loginActivity.finish();
	}
}
