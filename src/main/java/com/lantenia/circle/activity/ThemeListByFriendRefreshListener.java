package com.lantenia.circle.activity;

import android.widget.ListView;

final class ThemeListByFriendRefreshListener implements com.handmark.pulltorefresh.library.k<ListView> {
    private ThemeListByFriendActivity activity;

    ThemeListByFriendRefreshListener(ThemeListByFriendActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh(com.handmark.pulltorefresh.library.e<ListView> refreshView) {
        this.activity.pageNum = 0;
        if (this.activity.loadTask != null) {
            this.activity.loadTask.cancel(true);
        }
        this.activity.loadTask = new ThemeListByFriendPublishTask(this.activity);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
