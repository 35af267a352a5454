package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.e;
import com.handmark.pulltorefresh.library.k;

final class CircleSearchRefreshListener implements k<ListView> {
	private CircleSearchActivity activity;

	CircleSearchRefreshListener(CircleSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(e<ListView> refreshView) {
		// 刷新标签日期
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.h().a(label);
		activity.showProgress = 0;
		// 请求后台
		activity.searchTask = new CircleSearchTask(activity, (byte) 0);
		activity.searchTask.execute(0);
		
	}
}
