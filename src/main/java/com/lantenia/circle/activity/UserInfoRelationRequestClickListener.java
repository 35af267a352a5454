/*
 * On click, starts a RelationRequestTask with the view's tag text as its only string, so the view
 * needs a non-null tag.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserInfoRelationRequestClickListener implements android.view.View.OnClickListener {

    private UserInfoActivity activity;

    UserInfoRelationRequestClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new RelationRequestTask(activity, (byte) 0).execute(new String[] {view.getTag()
                .toString()});
    }
}
