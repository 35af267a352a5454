/*
 * Retry click handler that starts a new PartyListTask with argument 0 and stores it as the
 * fragment's loadTask. Each click needs a new task because an AsyncTask instance can execute only
 * once.
 */
package com.lantenia.circle.fragment;

import android.view.View;
import android.view.View.OnClickListener;

final class CirclePartyRetryListener implements OnClickListener {

	private CirclePartyFragment fragment;

	CirclePartyRetryListener(CirclePartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.loadTask = new PartyListTask(fragment);
		fragment.loadTask.execute(new Integer[] { 0 });

	}

}
