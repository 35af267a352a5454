/*
 * Loads the next page of themes when the list's last item becomes visible.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ThemeListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private ThemeListActivity activity;

    ThemeListLoadMoreListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItemVisible() {
        // showProgress is cleared on every call, even when no page is loaded, so the next task
        // that reads it shows no dialog.
        this.activity.showProgress = 0;
        // A request is made only while pageCount exceeds pageNo, and not while a load is already
        // running.
        if (this.activity.pageCount > this.activity.pageNo) {
            if (this.activity.loadTask != null && this.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            this.activity.loadTask = new ThemeListLoadTask(this.activity, (byte) 0);
            this.activity.loadTask.execute(new Integer[]{1});
        }
    }
}
