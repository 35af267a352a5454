/*
 * On click, replaces the activity's loadTask with a new UserCoinListTask started with 0, which
 * resets to page 1 and replaces the current list.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserCoinDetailLoadClickListener implements android.view.View.OnClickListener {

    private UserCoinDetailActivity activity;

    UserCoinDetailLoadClickListener(UserCoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadTask = new UserCoinListTask(activity, (byte) 0);
        activity.loadTask.execute(new Integer[] {0});
    }
}
