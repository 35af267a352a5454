package com.lantenia.circle.activity;

import android.os.AsyncTask;
import android.widget.ScrollView;

final class PersonalRefreshListener implements com.handmark.pulltorefresh.library.k<ScrollView> {
    private DynamicPersonalActivity activity;

    PersonalRefreshListener(DynamicPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.e<ScrollView> refreshView) {
        // 下拉刷新
        if (com.handmark.pulltorefresh.library.h.PULL_FROM_START == activity.scrollView.g()) {
            if (activity.loadTask != null) {
                activity.loadTask.cancel(true);
            }
            activity.loadTask = new DynamicListTask2(activity, (byte) 0);
            activity.loadTask.execute(new Integer[]{0});
            // 设置上拉和下拉模式
            activity.scrollView.a(com.handmark.pulltorefresh.library.h.BOTH);
        }
        // 上拉加载
        if (com.handmark.pulltorefresh.library.h.PULL_FROM_END == activity.scrollView.g()) {
            if (activity.pageCount > activity.pageIndex) {
                if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
                activity.loadTask = new DynamicListTask2(activity, (byte) 0);
                activity.loadTask.execute(new Integer[]{1});
            } else {
                activity.scrollView.p();
            }
        }
    }
}
