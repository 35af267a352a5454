/*
 * Reloads the friend theme list when the user pulls it to refresh.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ThemeListByFriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private ThemeListByFriendActivity activity;

    ThemeListByFriendRefreshListener(ThemeListByFriendActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNum is set to 0 before the task starts.
        this.activity.pageNum = 0;
        if (this.activity.loadTask != null) {
            // Any running task is cancelled first; a cancelled AsyncTask does not run
            // onPostExecute, so its result is dropped.
            this.activity.loadTask.cancel(true);
        }
        this.activity.loadTask = new ThemeListByFriendPublishTask(this.activity);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
