/*
 * Routes pull-to-refresh gestures on the home scroll view. Pulling from the start cancels the
 * running tasks and reloads the main page, plus the first theme page when nothing has been loaded
 * yet. Pulling from the end loads the next theme page while totalPages exceeds interestPage.
 */
package com.lantenia.circle.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private CircleHomeFragment2 home;

    RefreshListener(CircleHomeFragment2 home) {
        this.home = home;
    }

	@Override
	public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (PullToRefreshBase.Mode.PULL_FROM_START == home.refreshScrollView.getCurrentMode()) { //顶部下拉
			if (home.mainPageTask != null) 
				home.mainPageTask.cancel(true);
			if (home.interestTask != null) 
				home.interestTask.cancel(true);
			home.mainPageTask = new CircleMainPageTask(home, (byte) 0);
			home.mainPageTask.execute(0);
			if (home.totalPages == 0 && home.themeList.size() == 0) { //当没有圈子时
				new CircleInterestTask(home, (byte) 0).execute(0);
			}
		}
		
		if (PullToRefreshBase.Mode.PULL_FROM_END == home.refreshScrollView.getCurrentMode()) { //底部上拉
			if (home.totalPages > home.interestPage) {
				if (home.interestTask != null) 
					home.interestTask.cancel(true);
				new CircleInterestTask(home, (byte) 0).execute(1);
			} else {
				if (home.totalPages == 0 && home.themeList.size() == 0) { //当没有圈子时
					new CircleInterestTask(home, (byte) 0).execute(0);
				}
				home.refreshScrollView.onRefreshComplete();
			}
		}
	}
}
