/*
 * Starts a fresh ThemeListByFriendPublishTask on click with argument 0, storing it on the activity
 * so later listeners can cancel it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ThemeListByFriendLoadClickListener implements View.OnClickListener {
    private ThemeListByFriendActivity activity;

    ThemeListByFriendLoadClickListener(ThemeListByFriendActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.loadTask = new ThemeListByFriendPublishTask(this.activity);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
