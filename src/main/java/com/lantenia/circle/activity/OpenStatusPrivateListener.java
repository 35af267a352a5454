/*
 * Closes the given AlertDialog, sets DynamicPublishActivity.openStatus to 3 and shows the
 * tip_dynamic_openstatus3 text. The sibling listeners do the same with the values 1 and 2.
 */
package com.lantenia.circle.activity;

import android.app.AlertDialog;
import android.view.View;

import com.lantenia.circle.R;

final class OpenStatusPrivateListener implements View.OnClickListener {

	private DynamicPublishActivity publishActivity;
	private final AlertDialog dialog;

	OpenStatusPrivateListener(DynamicPublishActivity publishActivity, AlertDialog dialog) {
		this.publishActivity = publishActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
		this.publishActivity.openStatus = 3;
		this.publishActivity.openStatusText.setText(R.string.tip_dynamic_openstatus3);
	}
}
