/*
 * Handles pull-to-refresh on the coin list: stamps the pull header with the current date and time,
 * then reloads from the first page.
 */
package com.lantenia.circle.activity;

import android.text.format.DateUtils;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class UserCoinDetailRefreshListener
        implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    private UserCoinDetailActivity activity;

    UserCoinDetailRefreshListener(UserCoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(
            PullToRefreshBase<ListView> pullToRefreshListView) {
        // The label follows the device locale; FORMAT_ABBREV_ALL shortens month and weekday names.
        String labelString = DateUtils.formatDateTime(
                activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(labelString);
        // Argument 0 makes UserCoinListTask reset page to 1 and replace the list instead of
        // appending.
        activity.loadTask = new UserCoinListTask(activity, (byte) 0);
        activity.loadTask.execute(new Integer[] {0});
    }
}
