/*
 * Reload button handler: cancels the current member load task if there is one, then starts a new
 * task in mode 0 to fetch page one again.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyMemberReloadClickListener implements OnClickListener {

	private PartyMemberListActivity activity;

	PartyMemberReloadClickListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadTask != null) {
			activity.loadTask.cancel(true);
		}
		activity.loadTask = new PartyMemberListTask(activity, (byte) 0);
		activity.loadTask.execute(0);
	}

}
