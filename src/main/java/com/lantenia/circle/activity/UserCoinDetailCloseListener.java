/*
 * Finishes the UserCoinDetailActivity it was built with whenever the attached view is clicked.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserCoinDetailCloseListener implements android.view.View.OnClickListener {

    private UserCoinDetailActivity activity;

    UserCoinDetailCloseListener(UserCoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
