package com.lantenia.circle.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

final class CirclePartyRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {

	private CirclePartyFragment fragment;

	CirclePartyRefreshListener(CirclePartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.h().a(label);
		fragment.loadTask = new PartyListTask(fragment);
		fragment.loadTask.execute(new Integer[] { 0 });
	}
}
