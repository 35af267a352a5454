package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

final class EmotionSearchRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
	private EmotionSearchActivity activity;
	
	EmotionSearchRefreshListener(EmotionSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);  
        refreshView.h().a(label);
        activity.showProgress =0;
        activity.dataLoader =new EmotionSearchLoadTask(activity, (byte) 0);
        activity.dataLoader.execute(new Integer[] {0});
	}
}
