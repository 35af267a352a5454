/*
 * Click handler whose only action is dismissing the publish activity's popup window; popupWindow
 * must be non-null when the click arrives.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyPublishCancelListener implements OnClickListener {

	private PartyPublishActivity activity;

	PartyPublishCancelListener(PartyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
