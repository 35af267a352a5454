/*
 * On click, creates a new PartyMemberListTask, stores it in the activity's loadTask and runs it in
 * mode 0, which reloads page one.
 */
package com.lantenia.circle.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class PartyMemberLoadClickListener implements OnClickListener {

	private PartyMemberListActivity activity;

	PartyMemberLoadClickListener(PartyMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTask = new PartyMemberListTask(activity, (byte) 0);
		activity.loadTask.execute(0);
	}

}
