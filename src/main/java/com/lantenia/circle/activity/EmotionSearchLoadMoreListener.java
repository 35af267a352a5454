/*
 * Loads the next page, without the progress dialog, when the list's last item becomes visible.
 */
package com.lantenia.circle.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class EmotionSearchLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	private EmotionSearchActivity activity;
	
	EmotionSearchLoadMoreListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.showProgress =0;
		// pageCount comes from the last response: with pageCount 3 and currentPage 3 nothing more
		// is requested.
		if (activity.pageCount > activity.currentPage) {
			activity.dataLoader =new EmotionSearchLoadTask(activity, (byte) 0);
	        activity.dataLoader.execute(new Integer[] {1});
		}
	}

}
