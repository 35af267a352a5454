/*
 * Click handler whose only action is finishing the PartyMemberListActivity it was created with,
 * which closes that screen.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyMemberCloseListener implements OnClickListener {

	private PartyMemberListActivity activity;

	PartyMemberCloseListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
