/*
 * Dismisses the publish popup window and then calls PartyPublishActivity.pickPicture with the
 * activity, so the popup closes before picking starts.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyPublishSubmitListener implements OnClickListener {

	private PartyPublishActivity activity;

	PartyPublishSubmitListener(PartyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		PartyPublishActivity.pickPicture(activity);
	}

}
