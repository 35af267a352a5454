/*
 * Stores the clicked view's tag text as targetNickName and passes it to a SetRelationMarkTask. The
 * view needs a non-null tag for toString to succeed.
 */
package com.lantenia.circle.activity;

import android.view.View;

final class UserInfoTagClickListener implements android.view.View.OnClickListener {

    private UserInfoActivity activity;

    UserInfoTagClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.targetNickName = view.getTag().toString();
        new SetRelationMarkTask(activity, (byte) 0).execute(new String[] {activity.targetNickName});
    }
}
