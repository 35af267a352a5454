/*
 * When the list's last row becomes visible, starts a new PartyListTask with argument 1 and stores
 * it as the fragment's loadTask.
 */
package com.lantenia.circle.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CirclePartyLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private CirclePartyFragment fragment;

	CirclePartyLoadMoreListener(CirclePartyFragment fragment) {
		this.fragment = fragment;
	}

	public final void onLastItemVisible() {
		// It only loads more while pages remain: at page 2 of 3 a load starts, and at page 3 of 3
		// nothing happens.
		if (fragment.pageCount > fragment.page) {
			fragment.loadTask = new PartyListTask(fragment);
			fragment.loadTask.execute(new Integer[] { 1 });
		}

	}

}
