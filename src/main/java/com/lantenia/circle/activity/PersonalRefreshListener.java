/*
 * Starts DynamicListTask2 from pull-to-refresh gestures on the personal page. A pull from the
 * start reloads page 1, and a pull from the end loads the next page. Both paths replace
 * activity.loadTask, so only the newest task is kept there.
 */
package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.ScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PersonalRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private DynamicPersonalActivity activity;

    PersonalRefreshListener(DynamicPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 下拉刷新
        if (PullToRefreshBase.Mode.PULL_FROM_START == activity.scrollView.getCurrentMode()) {
            if (activity.loadTask != null) {
                // Cancelling the earlier load keeps an older page from landing after the fresh
                // one, because a cancelled AsyncTask skips onPostExecute.
                activity.loadTask.cancel(true);
            }
            activity.loadTask = new DynamicListTask2(activity, (byte) 0);
            activity.loadTask.execute(new Integer[]{0});
            // 设置上拉和下拉模式
            activity.scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // 上拉加载
        if (PullToRefreshBase.Mode.PULL_FROM_END == activity.scrollView.getCurrentMode()) {
            // A load-more runs only while pages remain. For example, with pageCount 3 and
            // pageIndex 3, nothing is loaded and the indicator closes at once.
            if (activity.pageCount > activity.pageIndex) {
                // A load that is still running is left alone, and this pull is ignored without
                // restarting it.
                if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
                activity.loadTask = new DynamicListTask2(activity, (byte) 0);
                activity.loadTask.execute(new Integer[]{1});
            } else {
                activity.scrollView.onRefreshComplete();
            }
        }
    }
}
