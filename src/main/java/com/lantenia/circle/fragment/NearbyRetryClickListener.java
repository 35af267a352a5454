/*
 * Error-layout retry: starts a page-1 reload and stores it as loadTask, without cancelling or
 * checking any task already running.
 */
package com.lantenia.circle.fragment;

import android.view.View;

final class NearbyRetryClickListener implements View.OnClickListener {
	private NearbyPeopleFragment fragment;
	
	NearbyRetryClickListener(NearbyPeopleFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.loadTask = new NearbyPeopleLoadTask(fragment,(byte) 0);
		fragment.loadTask.execute(new Integer[] { 0 });
	}
}
