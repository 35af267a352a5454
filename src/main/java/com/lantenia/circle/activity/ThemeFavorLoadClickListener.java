/*
 * Reloads the favourite themes from page 1 on click. It stores a new ThemeFavorLoadTask on the
 * activity so later listeners can check or cancel it.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ThemeFavorLoadClickListener implements View.OnClickListener {
    private ThemeFavorActivity activity;

    ThemeFavorLoadClickListener(ThemeFavorActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.loadTask = new ThemeFavorLoadTask(this.activity, (byte) 0);
        this.activity.loadTask.execute(new Integer[]{0});
    }
}
