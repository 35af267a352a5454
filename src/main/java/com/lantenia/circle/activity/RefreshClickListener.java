/*
 * On click, starts a new NoticeListTask with argument 0 and stores it as the activity's loadTask,
 * replacing the previous reference.
 */
package com.lantenia.circle.activity;

import android.view.View;

/**
 * 添加刷新事件
 * @ClassName: RefreshClickListener
 */
final class RefreshClickListener implements View.OnClickListener {
	private CircleMessageActivity activity;
	RefreshClickListener(CircleMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 原始数据获取
		activity.loadTask = new NoticeListTask(activity);
		activity.loadTask
				.execute(new Integer[] { 0 });
	}
}
