/*
 * Positive button handler for the delete-friend dialog: starts a RelationReleaseTask for the
 * owner's UserInfoActivity with an empty Integer array, which that task never reads.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserInfoDeleteConfirmClickListener implements
        android.view.View.OnClickListener {

    private UserInfoDeleteFriendClickListener owner;

    UserInfoDeleteConfirmClickListener(UserInfoDeleteFriendClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onClick(View view) {
        new RelationReleaseTask(owner.activity, (byte) 0).execute(new Integer[0]);
    }
}
