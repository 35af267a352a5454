package com.lantenia.circle.fragment;

final class CirclePartyLoadMoreListener implements com.handmark.pulltorefresh.library.i {

	private CirclePartyFragment fragment;

	CirclePartyLoadMoreListener(CirclePartyFragment fragment) {
		this.fragment = fragment;
	}

	public final void a() {
		if (fragment.pageCount > fragment.page) {
			fragment.loadTask = new PartyListTask(fragment);
			fragment.loadTask.execute(new Integer[] { 1 });
		}

	}

}
