package com.lantenia.circle.activity;

import android.os.AsyncTask;

/**
 * 加载数据
 * @ClassName: MessageLoadMoreListener
 */
final class MessageLoadMoreListener implements com.handmark.pulltorefresh.library.i {
	
	private CircleMessageActivity activity;
	MessageLoadMoreListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Argument 1 requests the next page, and only while pages remain.
	 */
	@Override
	public final void a() {
		if (activity.pageCount > activity.pageNo) {
			if (null != activity.loadTask && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING)
				return;
			activity.loadTask = new NoticeListTask(activity);
			activity.loadTask.execute(new Integer[] {
					1 });
		}
	}
}
