/*
 * Closes the theme list screen on click by finishing the ThemeListActivity passed in.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class ThemeListBackClickListener implements View.OnClickListener {
    private ThemeListActivity activity;

    ThemeListBackClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
