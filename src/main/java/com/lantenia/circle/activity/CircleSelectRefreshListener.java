/*
 * Handles pull-to-refresh on the circle selection scroll view. Only a pull from the end does
 * anything: it loads the next page of circles.
 */
package com.lantenia.circle.activity;

import android.widget.ScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;


final class CircleSelectRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private CircleSelectSendActivity activity;

	CircleSelectRefreshListener(CircleSelectSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (PullToRefreshBase.Mode.PULL_FROM_START == activity.scrollRefresh.getCurrentMode()) {

		}
		if (PullToRefreshBase.Mode.PULL_FROM_END == activity.scrollRefresh.getCurrentMode()) {
			// 判断是否还有下一页
			if (activity.pageCount > activity.page) {
				activity.loadTask = new CircleListLoadTask(activity);
				activity.loadTask.execute(1);
			} else {
				activity.scrollRefresh.onRefreshComplete();
			}
		}
	}
}
