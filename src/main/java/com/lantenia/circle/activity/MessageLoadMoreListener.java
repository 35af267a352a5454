package com.lantenia.circle.activity;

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
		if (activity.totalPage > activity.currentPage) {
			if (null != activity.noticeTask)
				activity.noticeTask.cancel(true);
			activity.noticeTask = new NoticeListTask(activity, (byte) 0);
			activity.noticeTask.execute(new Integer[] {
					1 });
		}
	}
}
