/*
 * Starts a new theme search with the text currently in the search field.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ThemeListSearchClickListener implements View.OnClickListener {
    private ThemeListActivity activity;

    ThemeListSearchClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.searchKeyword = this.activity.searchEdit.getText().toString();
        // refreshFlag 1 makes an empty result show the no-search message, and showProgress 1 shows
        // a progress dialog.
        this.activity.refreshFlag = 1;
        this.activity.showProgress = 1;
        if (this.activity.loadTask != null) {
            // Any running load is cancelled before the first page is fetched again.
            this.activity.loadTask.cancel(true);
        }
        this.activity.loadTask = new ThemeListLoadTask(this.activity, (byte) 0);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
