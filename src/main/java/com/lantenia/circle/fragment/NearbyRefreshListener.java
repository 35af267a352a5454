/*
 * Pull-to-refresh handler: cancels the stored load task, if there is one, and starts a fresh task
 * that reloads from page 1.
 */
package com.lantenia.circle.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NearbyRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	private NearbyPeopleFragment fragment;

	NearbyRefreshListener(NearbyPeopleFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public final void onRefresh(
			PullToRefreshBase<ListView> pulltorefreshbase) {
		if (fragment.loadTask != null) {
			// A cancelled AsyncTask skips onPostExecute, so an older reply cannot overwrite the
			// reload.
			fragment.loadTask.cancel(true);
		}
		fragment.loadTask = new NearbyPeopleLoadTask(fragment,(byte) 0);
		fragment.loadTask.execute(new Integer[] { Integer
				.valueOf(0) });
	}
}
