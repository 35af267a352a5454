/*
 * Starts a next-page NearbyPartyTask each time the last row becomes visible while pageCount
 * exceeds pageIndex, and saves it as the fragment's loadTask. For example, pageIndex 2 with
 * pageCount 3 loads page 3, while pageIndex 3 with pageCount 3 starts nothing.
 */
package com.lantenia.circle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载更多
 *
 */
 final class PartyLoadMoreListener implements
        PullToRefreshBase.OnLastItemVisibleListener {

	private PartyListFragment fragment;

	PartyLoadMoreListener(PartyListFragment partyListFragment) {
		this.fragment = partyListFragment;
	}

	@Override
	public void onLastItemVisible() {
		if (fragment.pageCount > fragment.pageIndex) {
            fragment.loadTask = new NearbyPartyTask(fragment);
            fragment.loadTask.execute(1);
        }
	}
}
