/*
 * Negative button handler for the delete-friend dialog; it ignores its owner and does nothing on
 * click.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserInfoDeleteCancelClickListener implements
        android.view.View.OnClickListener {

    UserInfoDeleteCancelClickListener(UserInfoDeleteFriendClickListener listener) {}

    @Override
    public final void onClick(View view) {
    }
}
