/*
 * Reloads the favourite themes from page 1 when the user pulls the list to refresh.
 */
package com.lantenia.circle.activity;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ThemeFavorRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private ThemeFavorActivity activity;

    ThemeFavorRefreshListener(ThemeFavorActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // showProgress 0 makes the new task skip its progress dialog.
        this.activity.showProgress = 0;
        if (this.activity.loadTask != null) {
            // The previous task is cancelled so its result cannot land after the new one; a
            // cancelled AsyncTask does not run onPostExecute.
            this.activity.loadTask.cancel(true);
        }
        this.activity.loadTask = new ThemeFavorLoadTask(this.activity, (byte) 0);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
