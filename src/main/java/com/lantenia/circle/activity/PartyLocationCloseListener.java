/*
 * Click handler whose only action is finishing the PartyLocationActivity it was created with,
 * which closes that screen.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyLocationCloseListener implements OnClickListener {

	private PartyLocationActivity activity;

	PartyLocationCloseListener(PartyLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
