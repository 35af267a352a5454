/*
 * Loads the next page of notices when the last list item becomes visible.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 加载数据
 * @ClassName: MessageLoadMoreListener
 */
final class MessageLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	private CircleMessageActivity activity;
	MessageLoadMoreListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLastItemVisible() {
		// Stops once pageNo reaches pageCount. It also skips the request while a previous load is
		// still running, so repeated scrolling to the end never starts parallel loads. Refresh
		// passes 0 where this listener passes 1.
		if (activity.pageCount > activity.pageNo) {
			if (null != activity.loadTask && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
				return;
			activity.loadTask = new NoticeListTask(activity);
			activity.loadTask.execute(new Integer[] {
					1 });
		}
	}
}
