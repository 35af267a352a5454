/*
 * Click handler for DynamicPublishActivity whose click does nothing; the activity argument is not
 * stored.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class PublishEmptyClickListener implements View.OnClickListener {

	PublishEmptyClickListener(DynamicPublishActivity publishActivity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
