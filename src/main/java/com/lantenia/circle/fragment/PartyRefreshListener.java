/*
 * On a pull-to-refresh, sets the header's last-updated label to the current date and time in
 * abbreviated form. It then starts a page-1 NearbyPartyTask saved as the fragment's loadTask,
 * whose onPostExecute calls onRefreshComplete to end the refresh.
 */
package com.lantenia.circle.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/***
 * 下拉刷新
 *
 */
 final class PartyRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {

	private PartyListFragment fragment;

	PartyRefreshListener(PartyListFragment partyListFragment) {
		this.fragment = partyListFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
               DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		fragment.loadTask = new NearbyPartyTask(fragment);
		fragment.loadTask.execute(0);
        
	}
}
