package com.lantenia.circle.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.h;
import com.handmark.pulltorefresh.library.k;

final class CircleSelectRefreshListener implements k<ScrollView> {
	private CircleSelectSendActivity activity;

	CircleSelectRefreshListener(CircleSelectSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(e<ScrollView> refreshView) {
		if (h.PULL_FROM_START == activity.scrollRefresh.g()) {

		}
		if (h.PULL_FROM_END == activity.scrollRefresh.g()) {
			// 判断是否还有下一页
			if (activity.pageCount > activity.page) {
				activity.loadTask = new CircleListLoadTask(activity);
				activity.loadTask.execute(1);
			} else {
				activity.scrollRefresh.p();
			}
		}
	}
}
