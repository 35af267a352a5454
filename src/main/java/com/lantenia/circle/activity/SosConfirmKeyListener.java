/*
 * Dialog key listener: the first Back press, not its auto-repeats, clears
 * CustomAlertDialog.isShowing and finishes the SOS screen. It always returns false, so the dialog
 * still handles the key itself.
 */
package com.lantenia.circle.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lantenia.circle.widget.CustomAlertDialog;

final class SosConfirmKeyListener implements DialogInterface.OnKeyListener {

	private SosCallConfirm activity;

	SosConfirmKeyListener(SosCallConfirm activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CustomAlertDialog.isShowing = false;
			activity.finish();
		}
		return false;
	}

}
