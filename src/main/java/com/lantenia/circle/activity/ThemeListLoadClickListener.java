/*
 * Reloads the theme list from page 1 on click. It stores the new ThemeListLoadTask on the activity
 * so the refresh, search and load-more listeners can see it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ThemeListLoadClickListener implements View.OnClickListener {
    private ThemeListActivity activity;

    ThemeListLoadClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.loadTask = new ThemeListLoadTask(this.activity, (byte) 0);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
