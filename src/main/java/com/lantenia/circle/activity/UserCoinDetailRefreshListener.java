package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

final class UserCoinDetailRefreshListener
        implements
        com.handmark.pulltorefresh.library.k<ListView> {

    private UserCoinDetailActivity activity;

    UserCoinDetailRefreshListener(UserCoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(
            com.handmark.pulltorefresh.library.e<ListView> pullToRefreshListView) {
        String labelString = DateUtils.formatDateTime(
                activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshListView.h().a(labelString);
        activity.loadTask = new UserCoinListTask(activity, (byte) 0);
        activity.loadTask.execute(new Integer[] {0});
    }
}
