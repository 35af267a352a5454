/*
 * Starts an appending load (argument 1) when the last row shows, provided pages remain and the
 * stored task is not running.
 */
package com.lantenia.circle.fragment;

import android.os.AsyncTask;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NearbyLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	private NearbyPeopleFragment fragment;
	
	NearbyLoadMoreListener(NearbyPeopleFragment fragment)
	{
		this.fragment=fragment;
	}
	

	@Override
	public final void onLastItemVisible() {
		// For example, with pageCount 3 and pageIndex 2 this loads page 3; afterwards 3 > 3 is
		// false and loading stops.
		if (fragment.pageCount > fragment.pageIndex) {
			if (fragment.loadTask != null && fragment.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
				return;
			}
			fragment.loadTask = new NearbyPeopleLoadTask(fragment, (byte) 0);
			fragment.loadTask.execute(new Integer[] { 1 });
		}
	}
}
