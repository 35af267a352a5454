/*
 * Handles pull-to-refresh by stamping the refresh header with the current time and starting a
 * PartyListTask with argument 0. That task replaces the fragment's loadTask reference.
 */
package com.lantenia.circle.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CirclePartyRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private CirclePartyFragment fragment;

	CirclePartyRefreshListener(CirclePartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label uses the device locale with abbreviated date and time, and it is set before
		// the reload starts, so the header shows when this refresh began.
		String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		fragment.loadTask = new PartyListTask(fragment);
		fragment.loadTask.execute(new Integer[] { 0 });
	}
}
