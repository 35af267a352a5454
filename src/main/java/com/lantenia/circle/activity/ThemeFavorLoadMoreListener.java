/*
 * Loads the next page of favourite themes when the list's last item becomes visible.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ThemeFavorLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    private ThemeFavorActivity activity;

    ThemeFavorLoadMoreListener(ThemeFavorActivity activity) {
        this.activity = activity;
    }

    public final void onLastItemVisible() {
        // A request is made only while pageCount exceeds pageNo; for example, on page 3 of 3
        // nothing happens.
        if (this.activity.pageCount > this.activity.pageNo) {
            // A load already running is left alone, so repeated scroll events cannot request the
            // same page twice.
            if (this.activity.loadTask != null && this.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            this.activity.loadTask = new ThemeFavorLoadTask(this.activity, (byte) 0);
            this.activity.loadTask.execute(new Integer[]{1});
        }
    }
}
