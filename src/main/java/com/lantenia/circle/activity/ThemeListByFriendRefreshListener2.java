/*
 * When the last list item becomes visible, resets pageNum to 0 and, if pageIndex is still below
 * pageCount, starts a ThemeListByFriendPublishTask with argument 1.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ThemeListByFriendRefreshListener2 implements PullToRefreshBase.OnLastItemVisibleListener {

    private ThemeListByFriendActivity activity;

    ThemeListByFriendRefreshListener2(ThemeListByFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLastItemVisible() {
        activity.pageNum = 0;
        if (activity.pageCount > activity.pageIndex) {
            // A load that is still running is left alone, so reaching the end repeatedly does not
            // start parallel loads.
            if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            activity.loadTask = new ThemeListByFriendPublishTask(activity);
            activity.loadTask.execute(new Integer[] {1});
        }
    }
}
