/*
 * Runs a friend theme list search with the current search text.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ThemeListByFriendSearchClickListener implements View.OnClickListener {
    private ThemeListByFriendActivity activity;

    ThemeListByFriendSearchClickListener(ThemeListByFriendActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The text is stored in extraText and markRefresh is called with 1 before the new task
        // starts.
        this.activity.extraText = this.activity.searchEdit.getText().toString();
        ThemeListByFriendActivity.markRefresh(this.activity, 1);
        // pageNum is set to 1 here, while pull-to-refresh sets it to 0.
        this.activity.pageNum = 1;
        if (this.activity.loadTask != null) {
            // Any running task is cancelled before the new one starts.
            this.activity.loadTask.cancel(true);
        }
        this.activity.loadTask = new ThemeListByFriendPublishTask(this.activity);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
