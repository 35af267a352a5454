package com.lantenia.circle.activity;

import android.os.AsyncTask;

final class ThemeFavorLoadMoreListener implements com.handmark.pulltorefresh.library.i {
    private ThemeFavorActivity activity;

    ThemeFavorLoadMoreListener(ThemeFavorActivity activity) {
        this.activity = activity;
    }

    public final void a() {
        if (this.activity.pageCount > this.activity.pageNo) {
            if (this.activity.loadTask != null && this.activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            this.activity.loadTask = new ThemeFavorLoadTask(this.activity, (byte) 0);
            this.activity.loadTask.execute(new Integer[]{1});
        }
    }
}
