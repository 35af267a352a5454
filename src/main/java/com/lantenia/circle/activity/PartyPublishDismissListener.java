/*
 * Dismisses the publish popup window and then calls PartyPublishActivity.takePhoto with the
 * activity, so the popup is closed before that call runs.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyPublishDismissListener implements OnClickListener {

	private PartyPublishActivity activity;

	PartyPublishDismissListener(PartyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		PartyPublishActivity.takePhoto(activity);
	}

}
