/*
 * Click handler whose onClick does nothing; it does not keep the activity passed to its
 * constructor.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyPublishNoopListener implements OnClickListener {

	PartyPublishNoopListener(PartyPublishActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
